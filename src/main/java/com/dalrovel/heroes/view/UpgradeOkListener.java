/*
 * OK handler for UpgradeLevelView: it removes the dialog, resumes background music when the
 * setting is on, and shows the level-up payment offer once playerLevel reaches
 * AppConfig.offerMinLevel, including at exactly that level.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.AppConfig;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.util.ViewUtils;

final class  UpgradeOkListener  extends SoundClickListener {

  @Override
  public final void onViewClicked(View view) {
    ViewUtils.removeFromParent(owner);
    if(GameConfig.settings.bgMusic)
    {
      MainActivity.instance.playBgm();
    }

    if(GameConfig.state.playerLevel>= AppConfig.offerMinLevel)
    {
      MainActivity.instance.showPayment(AppConfig.levelUpOffer);
    }


  }

  UpgradeOkListener(UpgradeLevelView ownerRef) {
    owner = ownerRef;
  }
  final UpgradeLevelView owner;
}
