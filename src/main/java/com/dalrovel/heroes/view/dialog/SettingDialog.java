/*
 * Settings screen. The constructor sets each toggle from GameConfig.settings, routes the toggles
 * and the help and credits buttons to one SettingClickListener, and routes the language button to
 * LanguageClickListener. Toggle clicks write GameConfig.settings directly and set settingChanged,
 * and onClose saves the settings through gameStorage only when that flag is set. A successful
 * language change closes this dialog from LanguageChangeCallback.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

/**
 * 设置界面
 * 
 */
public final class SettingDialog extends BaseDialog {

    // 该选项是否改变
    boolean settingChanged = false;

    // 帮助按钮
    Button helpButton = (Button)findViewById(R.id.help_btn);

    // 制作人员按钮
    Button creditsButton = (Button)findViewById(R.id.credites_btn);

    // 开关背景音乐按钮
    ToggleButton bgMusicToggle =
            (ToggleButton)findViewById(R.id.setting_bgmusic_togglebtn);

    // 开关游戏音效按钮
    ToggleButton soundFxToggle =
            (ToggleButton)findViewById(R.id.setting_soundfx_togglebtn);

    // 开关评论通知按钮
    ToggleButton commentNoticeToggle =
            (ToggleButton)findViewById(R.id.setting_commentnotice_togglebtn);

    // 开关体力满了通知按钮
    ToggleButton energyFullNoticeToggle = (ToggleButton)findViewById(
            R.id.setting_energyfullnotice_togglebtn);

    // 语言选择按钮
    ImageView dropDownButton =
            (ImageView)findViewById(R.id.drop_down_btn);

    /**
     * 游戏设置界面
     */
    public SettingDialog(Context context) {
        super(R.layout.dialog_setting_view, context);
        SettingClickListener cl = new SettingClickListener(this);
        helpButton.setOnClickListener(cl);
        creditsButton.setOnClickListener(cl);
        bgMusicToggle.setOnClickListener(cl);
        soundFxToggle.setOnClickListener(cl);
        commentNoticeToggle.setOnClickListener(cl);
        energyFullNoticeToggle.setOnClickListener(cl);
        // setChecked does not fire OnClickListener, so setting the initial states does not mark
        // the settings as changed.
        bgMusicToggle.setChecked(GameConfig.settings.bgMusic);
        soundFxToggle.setChecked(GameConfig.settings.soundFx);
        commentNoticeToggle.setChecked(GameConfig.settings.commentNotice);
        energyFullNoticeToggle.setChecked(GameConfig.settings.energyFullNotice);
        dropDownButton.setOnClickListener(new LanguageClickListener(this));
    }

    /**
     * Left empty; all state is set in the constructor.
     */
    @Override
    public final void refreshContent() {
    }

    @Override
    public final void onClose() {
        // Only toggle clicks set the flag, so turning a toggle off and back on still triggers a
        // save, while opening and closing untouched saves nothing.
        if (settingChanged) {
            MainActivity.instance.gameStorage
                    .saveSettings(GameConfig.settings);
        }
        MainActivity.instance.settingDialog = null;
    }

}
