/*
 * Receives the drop-item response and does nothing with it, since ConsumablePropDialog.onDrop has
 * already updated the inventory.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;

final class DropCallback extends BaseApiRequestDelegate {
  final ConsumablePropDialog dialog;
  DropCallback(ConsumablePropDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void handleResponse() {
  }
}
