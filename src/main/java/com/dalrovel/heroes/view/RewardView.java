/*
 * Win reward dialog whose OK button runs RewardOkListener; the title and label views are fields
 * for callers to fill, and the constructor does not add the view to the window.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovel.heroes.R;

public final class RewardView extends BaseDialogView {
  public RewardView(Context context ,  DismissListener listener) {
    super(R.layout.common_fightforfree_win_view, context);
    rewardsTitle = ((TextView)findViewById(R.id.rewards_title));
    rewardsLabel = (TextView)findViewById(R.id.rewards_lable);
    this.listener = listener;
    okButton = (Button)findViewById(R.id.ok_btn);
    okButton.setOnClickListener(new RewardOkListener(this));
  }

  DismissListener listener;
  TextView rewardsTitle;
  TextView rewardsLabel;
  Button okButton;
}
