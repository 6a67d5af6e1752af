/*
 * Single click handler for every control of the settings dialog. Each toggle copies its checked
 * state into GameConfig.settings and sets settingChanged so the dialog saves on close. The help
 * and credits buttons open those screens through MainActivity.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

/**
 * 设置点击事件
 * 
 */
final class SettingClickListener extends SoundClickListener {

    final SettingDialog owner;

    SettingClickListener(SettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onViewClicked(View v) {
        switch (v.getId()) {
        case R.id.setting_bgmusic_togglebtn:
            // A ToggleButton flips its checked state before its OnClickListener runs, so isChecked
            // already gives the new value.
            GameConfig.settings.bgMusic =
                    owner.bgMusicToggle.isChecked();
            if (GameConfig.settings.bgMusic) {
                // Only background music takes effect at once; the other toggles just store their
                // flag.
                MainActivity.instance.playBgm();
            } else {
                MainActivity.instance.stopBgm();
            }
            owner.settingChanged = true;
            break;
        case R.id.setting_soundfx_togglebtn:
            GameConfig.settings.soundFx =
                    owner.soundFxToggle.isChecked();
            owner.settingChanged = true;
            break;
        case R.id.setting_commentnotice_togglebtn:
            GameConfig.settings.commentNotice = owner.commentNoticeToggle
                    .isChecked();
            owner.settingChanged = true;
            break;
        case R.id.setting_energyfullnotice_togglebtn:
            GameConfig.settings.energyFullNotice = owner.energyFullNoticeToggle
                    .isChecked();
            owner.settingChanged = true;
            break;
        // Help and credits leave settingChanged as it is, so opening them alone saves nothing.
        case R.id.help_btn: // 显示帮助
            MainActivity.instance.showHelpDialog();
            break;
        case R.id.credites_btn: // 显示制作人员
            MainActivity.instance.showCreditsDialog();
            break;
        }
    }

}
