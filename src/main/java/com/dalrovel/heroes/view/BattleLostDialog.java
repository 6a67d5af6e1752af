package com.dalrovel.heroes.view;

import android.content.Context;
import android.widget.Button;

import com.dalrovel.heroes.R;

/**
 * The dialog shown when a battle is lost; one listener serves both buttons, so the callback fires
 * on either choice.
 */
public final class BattleLostDialog extends BaseDialogView {
  BattleLostCallback callback;
  Button yesButton;
  Button noButton;
  public BattleLostDialog(Context context, BattleLostCallback listener) {
    // The layout must contain yes_btn and no_btn, or setting their listeners below throws.
    super(R.layout.common_lost_view, context);
    yesButton = (Button) findViewById(R.id.yes_btn);
    noButton = (Button) findViewById(R.id.no_btn);
    // A null listener is allowed, because the click listener checks it before calling.
    callback = listener;
    // The same listener is shared and tells the buttons apart by view id.
    BattleLostClickListener confirmListener =
        new BattleLostClickListener(BattleLostDialog.this);
    yesButton.setOnClickListener(confirmListener);
    noButton.setOnClickListener(confirmListener);
  }
}
