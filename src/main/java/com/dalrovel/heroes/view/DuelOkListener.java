/*
 * Click handler for a DuelItemView's duel button that reads every condition from the row's
 * DuelInfo and shows a toast for the first failing check. Only a click that passes all checks
 * shows the loading indicator and calls startWrestling with the duel's id and version, handing the
 * row to a DuelRequestCallback.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * Checks self, level range and funds before starting a duel; GameConfig.requestIdle is cleared
 * while a request is pending to block repeat taps.
 */
final class  DuelOkListener  extends SoundClickListener {

  @Override
  public final void onViewClicked(View view) {
    // While requestIdle is false the tap is ignored entirely, with no toast.
    if(GameConfig.requestIdle) {
      // The opponent id is compared with the value from getPlayId to stop a player from
      // dueling themselves.
      if(owner.duel.guarderId == MainActivity.instance.getPlayId()) {
        ViewUtils.showToast(R.string.stip_not_duel_self, owner.getContext());
        // primary is set false on every rejected path and true only when the request is sent.
        primary = false;
      } else {
        // Level limits apply only below rank 4; for rangeStart 10 and rangeEnd 20, a level 25
        // player gets the too-high toast.
        if(owner.duel.rank < 4) {
          if(GameConfig.state.playerLevel < owner.duel.rangeStart) {
            ViewUtils.showToast(R.string.stip_level_is_to_low, owner.getContext());
            primary = false;
            return;
          }
          if(GameConfig.state.playerLevel > owner.duel.rangeEnd) {
            ViewUtils.showToast(R.string.stip_level_is_to_high, owner.getContext());
            primary = false;
            return;
          }
        }
        // feeType 1 is paid in coins and 2 in gems; any other feeType skips the funds check.
        if(owner.duel.feeType == 1 && GameConfig.state.coinCount < owner.duel.entryFee) {
          ViewUtils.showToast(R.string.stip_coin_less_for_duel, owner.getContext());
          primary = false;
          GameConfig.requestIdle = true;
        } else if(owner.duel.feeType == 2 && GameConfig.state.gemCount < owner.duel.entryFee) {
          ViewUtils.showToast(R.string.stip_gem_less_for_duel, owner.getContext());
          primary = false;
        } else {
          primary = true;
          MainActivity.instance.showLoading();
          GameConfig.requestIdle = false;
          GameApi.getInstance().startWrestling(owner.duel.id, owner.duel.version, new DuelRequestCallback(owner));
        }
      }
    }
  }

  DuelOkListener(DuelItemView view) {
    owner = view;
  }
  final DuelItemView owner;
}
