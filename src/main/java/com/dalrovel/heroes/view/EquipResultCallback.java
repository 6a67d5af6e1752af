/*
 * Finishes the consume request sent by ConsumablePropDialog.onEquip. On code 200 the body is
 * parsed into an ActionResult: a null result gives an error toast, and result code 1 only shows
 * its tip. Any other result marks the prop used, shows a non-blank tip, reloads consumables when
 * needClearPack is set, refreshes the package and checks news. A non-200 code gives an error
 * toast.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.ActionResult;
import com.dalrovel.heroes.store.CardInventory;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.util.ViewUtils;

final class EquipResultCallback extends BaseApiRequestDelegate {
  final ConsumablePropDialog dialog;
  EquipResultCallback(ConsumablePropDialog d) {
    super();
    dialog = d;
  }

  @Override
  public final void handleResponse() {
    if (code == 200) {
      ActionResult result = ResponseParser.parseActionResult(body);
      // Each early return hides loading itself, because it skips the hideLoading at the end.
      if(result == null) {
        MainActivity.instance.hideLoading();
        ViewUtils.showToast(R.string.common_error, dialog.getContext());
        return;
      }
      // Result code 1 returns before useProp, so the inventory stays unchanged.
      if (result.code == 1) {
        ViewUtils.showToastText(result.tip, dialog.getContext());
        MainActivity.instance.hideLoading();
        return;
      }
      CardInventory.useProp(dialog.prop.id);
      // Null or whitespace-only tips produce no toast.
      if (result.tip != null && result.tip.trim().length() > 0) {
        ViewUtils.showToastText(result.tip, dialog.getContext());
      }
      if (result.needClearPack) {
        MainActivity.instance.loadUsingConsumables();
      }
      MainActivity.instance.packageDialog.refreshPackage();

      MainActivity.instance.checkNews();
    } else {
      ViewUtils.showToast(R.string.common_error, dialog.getContext());
    }
    // Reached after the 200 success path and after a non-200 code.
    MainActivity.instance.hideLoading();
  }
}
