/*
 * Handles both buttons of BattleLostDialog. Each click first notifies the dialog's callback if one
 * was given, then removes the dialog from its parent, and only the yes button goes on to the
 * store.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class BattleLostClickListener extends SoundClickListener {
  final BattleLostDialog dialog;
  BattleLostClickListener(BattleLostDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onViewClicked (View view) {
    // The callback is optional; a null callback still lets the dialog close.
    if (dialog.callback != null) {
      dialog.callback.onConfirm();
    }
    // The dialog is removed before the store dialog opens, so the two never overlap.
    ViewUtils.removeFromParent(dialog);
    if (view.getId() == R.id.yes_btn) {
      // Only the yes button goes on to open store dialog 3.
      MainActivity.instance.showStoreDialog(3);
    }
  }
}
