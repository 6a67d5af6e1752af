/*
 * Shows and grants the daily bonus for day days, numbered 1 to 4. The constructor highlights that
 * day's slot, shows the amount, adds coinCount to the player's gemCount, refreshes the HUD and
 * adds itself to the window. DailyBonusOkListener removes it again.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

public final class DailyBonusDialog  extends BaseDialogView {
  public DailyBonusDialog(Context context, int coinCount, int days){
    super(R.layout.confirm_dailybonus_view, context);
    // With coinCount 0 or days outside 1 to 4, nothing is granted and the view is never added to
    // the window; each construction that passes this check credits the gems again.
    if(coinCount != 0 && days > 0 && days <= 4) {
      dayLayouts = new RelativeLayout[4];
      dayCoins = new TextView[4];
      dayLayouts[0] = ((RelativeLayout)findViewById(R.id.day1_rlayout));
      dayCoins[0] = ((TextView)findViewById(R.id.day1_coin));

      dayLayouts[1] = ((RelativeLayout)findViewById(R.id.day2_rlayout));
      dayCoins[1] = ((TextView)findViewById(R.id.day2_coin));

      dayLayouts[2] = ((RelativeLayout)findViewById(R.id.day3_rlayout));
      dayCoins[2] = ((TextView)findViewById(R.id.day3_coin));

      dayLayouts[3] = ((RelativeLayout)findViewById(R.id.day4_rlayout));
      dayCoins[3] = ((TextView)findViewById(R.id.day4_coin));
      okButton = ((Button)findViewById(R.id.ok_btn));
      okButton.setOnClickListener(new DailyBonusOkListener(this));
      // Day numbers are 1-based, so days=3 selects index 2, the third slot.
      dayLayouts[days - 1].setBackgroundResource(R.drawable.bkg_dailybonus_gem);
      dayCoins[days - 1].setText(String.valueOf(coinCount));
      dayCoins[days - 1].setVisibility(View.VISIBLE);
      GameConfig.state.gemCount += coinCount;
      MainActivity.instance.refreshHud();
      ViewUtils.addToWindow(this);
    }
  }

  RelativeLayout dayLayouts[];
  TextView dayCoins[];
  Button okButton;
}
