package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * Checks self, level range and funds before starting a duel; GameConfig.duelEnabled is cleared
 * while a request is pending to block repeat taps.
 */
final class  DuelOkListener  extends SoundClickListener {

  @Override
  public final void onViewClicked(View view) {
    if(GameConfig.duelEnabled) {
      // The opponent id is compared with the value from getSavedVersion to stop a player from
      // dueling themselves.
      if(owner.duel.opponentId == MainActivity.instance.getSavedVersion()) {
        ViewUtils.showToast(R.string.stip_not_duel_self, owner.getContext());
        primary = false;
      } else {
        // The level range is enforced only for spans under 4, which matches the open-to-all rule
        // in the row.
        if(owner.duel.levelSpan < 4) {
          if(GameConfig.playerProfile.level < owner.duel.minLevel) {
            ViewUtils.showToast(R.string.stip_level_is_to_low, owner.getContext());
            primary = false;
            return;
          }
          if(GameConfig.playerProfile.level > owner.duel.maxLevel) {
            ViewUtils.showToast(R.string.stip_level_is_to_high, owner.getContext());
            primary = false;
            return;
          }
        }
        // Cost type 1 is checked against coins and type 2 against gems; other types are never
        // checked.
        if(owner.duel.costType == 1 && GameConfig.playerProfile.coins < owner.duel.cost) {
          ViewUtils.showToast(R.string.stip_coin_less_for_duel, owner.getContext());
          primary = false;
          GameConfig.duelEnabled = true;
        } else if(owner.duel.costType == 2 && GameConfig.playerProfile.gems < owner.duel.cost) {
          ViewUtils.showToast(R.string.stip_gem_less_for_duel, owner.getContext());
          primary = false;
        } else {
          primary = true;
          MainActivity.instance.showLoading();
          GameConfig.duelEnabled = false;
          GameApi.getInstance().startWrestling(owner.duel.id, owner.duel.sessionId, new DuelRequestCallback(owner));
        }
      }
    }
  }

  DuelOkListener(DuelItemView view) {
    owner = view;
  }
  final DuelItemView owner;
}
