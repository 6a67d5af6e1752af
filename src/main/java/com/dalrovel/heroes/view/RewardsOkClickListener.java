package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.AppConfig;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * Closes the rewards dialog and refreshes the HUD, in that order after the callback.
 */
final class RewardsOkClickListener extends SoundClickListener {
  final RewardsDialog dialog;
  RewardsOkClickListener(RewardsDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onViewClicked(View view) {
    if (dialog.listener != null) {
      dialog.listener.onClose();
    }
    MainActivity.instance.refreshHud();
    ViewUtils.removeFromParent(dialog);
    // Only quest results (type 1) with the player level at or above AppConfig.offerMinLevel lead on to the
    // payment screen.
    if (dialog.rewards.type == 1 && GameConfig.state.playerLevel >= AppConfig.offerMinLevel) {
      MainActivity.instance.showPayment(AppConfig.missionOffer);
    }
  }
}
