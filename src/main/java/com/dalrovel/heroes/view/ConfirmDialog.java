package com.dalrovel.heroes.view;

import android.content.Context;
import android.widget.Button;

import com.dalrovel.heroes.R;

/**
 * Yes/no dialog; one listener serves both buttons, so the callback fires on either choice.
 */
public final class ConfirmDialog extends BaseDialogView {
  ConfirmCallback callback;
  Button yesButton;
  Button noButton;
  public ConfirmDialog(Context context, ConfirmCallback listener) {
    super(R.layout.common_lost_view, context);
    yesButton = (Button) findViewById(R.id.yes_btn);
    noButton = (Button) findViewById(R.id.no_btn);
    callback = listener;
    // The same listener is shared and tells the buttons apart by view id.
    ConfirmDialogClickListener confirmListener =
        new ConfirmDialogClickListener(ConfirmDialog.this);
    yesButton.setOnClickListener(confirmListener);
    noButton.setOnClickListener(confirmListener);
  }
}
