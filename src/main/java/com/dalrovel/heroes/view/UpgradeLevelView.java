/*
 * Level-up dialog that shows the new level, starts a grow animation and adds itself to the window
 * from the constructor, then posts message 4 to MainActivity's handler after 2000 ms. Closing with
 * OK or the back key removes it and restarts background music when enabled.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.SoundUtil;
import com.dalrovel.heroes.util.ViewUtils;

public final class UpgradeLevelView extends BaseDialogView {
  public UpgradeLevelView(Context context, int level) {
    super(R.layout.upgrade_level_view, context);
    ((TextView)findViewById(R.id.level)).setText(String.valueOf(level));
    ((Button)findViewById(R.id.ok_btn)).setOnClickListener(new UpgradeOkListener(this));
    // Background music is stopped only when the setting is on, and the later playBgm calls check
    // the same setting.
    if(GameConfig.settings.bgMusic) {
      MainActivity.instance.stopBgm();
      SoundUtil.playSound(515);
    }
    confirmLayout = (RelativeLayout)findViewById(R.id.confirm_RelativeLayout);
    confirmLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.grow_from_middle));
    ViewUtils.addToWindow(this);
    Message msg = new Message();
    msg.what = 4;
    MainActivity.instance.handler.sendMessageDelayed(msg,2000);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled;
    // The back key closes the dialog without the payment offer check that UpgradeOkListener makes.
    if(keyCode == KeyEvent.KEYCODE_BACK) {
      ViewUtils.removeFromParent(this);

      if(GameConfig.settings.bgMusic) {
        MainActivity.instance.playBgm();
      }

      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
  RelativeLayout confirmLayout;
}
