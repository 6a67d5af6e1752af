/*
 * Removes the DailyBonusDialog it was built for from its parent view when the OK button is tapped.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.util.ViewUtils;

final class  DailyBonusOkListener  extends SoundClickListener {

  @Override
  public final void onViewClicked(View view) {
    ViewUtils.removeFromParent(owner);
  }

  DailyBonusOkListener(DailyBonusDialog view) {
    owner = view;
  }
  final DailyBonusDialog owner;
}
