/*
 * Dispatches clicks from a PropDialog's equip, drop and cancel buttons. Each of these runs its
 * action, then removes the dialog from its parent.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class PropDialogClickListener extends SoundClickListener {
  final PropDialog dialog;

  PropDialogClickListener(PropDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onViewClicked (View view) {
    switch (view.getId()) {
      case R.id.equip_btn:
        // The action starts before the dialog is detached; its result is kept in primary.
        this.primary = dialog.onEquip();
        ViewUtils.removeFromParent(dialog);
        break;
      case R.id.drop_btn:
        this.primary = dialog.onDrop();
        ViewUtils.removeFromParent(dialog);
        break;
      case R.id.cancel_btn:
        // Cancel has no action, so primary is set to true directly.
        this.primary = true;
        ViewUtils.removeFromParent(dialog);
        break;
      // Any other view id leaves the dialog open and primary unchanged.
      default:
        break;
    }
  }
}
