/*
 * Fills a rewards panel from a Rewards record, all in the constructor, and adds some of the reward
 * to the shared GameConfig.state. The consumable-or-coin row, the equipment row, the wallet row
 * and the experience pair are each shown or collapsed by their counts. The title is chosen by
 * rewards.type. Several of these blocks in turn change labelView's visibility, so its final state
 * depends on their order. OK is handled by RewardsOkClickListener, which calls the given listener.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CardItem;
import com.dalrovel.heroes.data.Rewards;

public final class RewardsDialog extends BaseDialogView {
  Rewards rewards;
  TextView titleView;
  TextView labelView;
  TextView expLabelView;
  TextView expValueView;
  ImageView walletIcon;
  TextView walletCountView;
  ImageView equipIcon;
  TextView equipCountView;
  Button okButton;
  ImageView newConsumIcon;
  TextView newConsumCountView;
  RewardsCallback listener;

  public RewardsDialog(Context context, Rewards rewards_, RewardsCallback listener_) {
    super(R.layout.common_rewords_view, context);
    rewards = rewards_;
    titleView = (TextView) findViewById(R.id.rewards_title);
    labelView = (TextView) findViewById(R.id.rewards_lable);
    expLabelView = (TextView) findViewById(R.id.rewards_exp_lable);
    expValueView = (TextView) findViewById(R.id.rewards_exp_value);
    walletIcon = (ImageView) findViewById(R.id.rewords_wallet_img);
    walletCountView = (TextView) findViewById(R.id.rewords_wallet_count);
    equipIcon = (ImageView) findViewById(R.id.rewords_equip_img);
    equipCountView = (TextView) findViewById(R.id.rewords_equip_count);

    okButton = (Button) findViewById(R.id.ok_btn);
    // The OK listener reads listener and rewards from this dialog when clicked, so both must be
    // set by then; listener is assigned below.
    okButton.setOnClickListener(new RewardsOkClickListener(RewardsDialog.this));

    newConsumIcon = (ImageView) findViewById(R.id.rewords_newcomsum_img);
    newConsumCountView = (TextView) findViewById(R.id.rewords_newcomsum_count);

    listener = listener_;
    // Coins take priority: when coinCount is positive, a consumable in the same record is not
    // shown.
    if (rewards.coinCount > 0) {
      newConsumIcon.setVisibility(View.VISIBLE);
      newConsumIcon.setImageResource(R.drawable.consum20_coin);
      newConsumCountView.setVisibility(View.VISIBLE);
      newConsumCountView.setText("\u00d7" + rewards.coinCount);
      // The coins are added to the shared state each time a dialog is built, not when OK is
      // pressed.
      GameConfig.state.coinCount += rewards.coinCount;
    } else if (rewards.consumableIconId > 0 && rewards.consumableCount > 0) { 
      newConsumIcon.setVisibility(View.VISIBLE);
      newConsumIcon.setImageResource(rewards.consumableIconId);
      newConsumCountView.setVisibility(View.VISIBLE);
      newConsumCountView.setText("\u00d7" + rewards.consumableCount);
    } else {
      newConsumIcon.setVisibility(View.GONE);
      newConsumCountView.setVisibility(View.GONE);
      // INVISIBLE keeps the label's space. Later rows may make it visible again, so it stays
      // hidden only if none of them does.
      labelView.setVisibility(View.INVISIBLE);
    }

    // The equipment row needs both a positive count and a positive icon id; its background
    // drawable comes from the equipment grade.
    if (rewards.equipCount > 0 && rewards.equipIcnId > 0) { 
      // CardItem.backgroundFor maps equipGrade to the drawable used behind the equipment icon.
      equipIcon.setBackgroundResource(
          CardItem.backgroundFor(rewards.equipGrade));
      equipIcon.setImageResource(rewards.equipIcnId);
      equipCountView.setText("\u00d7" + rewards.equipCount);
      equipIcon.setVisibility(View.VISIBLE);
      equipCountView.setVisibility(View.VISIBLE);
      labelView.setVisibility(View.VISIBLE);
    } else {
      equipIcon.setVisibility(View.GONE);
      equipCountView.setVisibility(View.GONE);
    }

    if (rewards.walletCount > 0) {
      walletIcon.setImageResource(rewards.walletIcon);
      walletCountView.setText("\u00d7" + rewards.walletCount);
      walletIcon.setVisibility(View.VISIBLE);
      walletCountView.setVisibility(View.VISIBLE);
      labelView.setVisibility(View.VISIBLE);
    } else if (rewards.walletCount == 0 && rewards.type == 6) {
      walletIcon.setImageResource(rewards.walletIcon);
      walletCountView.setText("\u00d7" + rewards.walletCount);
      walletIcon.setVisibility(View.VISIBLE);
      walletCountView.setVisibility(View.VISIBLE);
      labelView.setVisibility(View.VISIBLE);
    } else {
      // GONE collapses the wallet row completely, unlike the label's INVISIBLE.
      walletIcon.setVisibility(View.GONE);
      walletCountView.setVisibility(View.GONE);
    }
    // Types 1 to 5 set the title; any other type keeps the title from the layout. Types 2 and 3
    // share one title.
    switch (rewards.type) {
      case 1:
        titleView.setText(R.string.lable_quest_completed);
        break;
      case 5:
        titleView.setText(R.string.lable_you_lost);
        break;
      case 4:
        titleView.setText(R.string.lable_you_win);
        break;
      case 2:
        titleView.setText(R.string.lable_openbox_succ);
        break;
      case 3:
        titleView.setText(R.string.lable_openbox_succ);
        // Type 3 also replaces the label text with one naming rewards.droppedBackTo.
        labelView.setText("Unfortunately it dropped back to "
            + rewards.droppedBackTo);
        break;
      default:
        break;
    }

    // Example: with no coins or consumable, no equipment, a zero wallet count and type 1, the
    // label ends up INVISIBLE, and an expValue of 10 makes it visible here.
    if (rewards.expValue > 0) {
      expLabelView.setVisibility(View.VISIBLE);
      expValueView.setVisibility(View.VISIBLE);
      labelView.setVisibility(View.VISIBLE);
      expValueView.setText(String.valueOf(rewards.expValue));
    } else {
      expLabelView.setVisibility(View.GONE);
      expValueView.setVisibility(View.GONE);
    }
    // This addition is outside the if, so it runs for every value; zero leaves the total
    // unchanged.
    GameConfig.state.expValue += rewards.expValue;
  }
}
