/*
 * Confirm handler for the remove-servant dialog: it shows loading and calls removeSlave for the
 * player in the listener's OtherStatsView, and OperationResponseCallback answers with action 2.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;

/**
 * 移除宿主确认操作回调
 */
final class RemoveServantConfirmListener implements YesNoCallback {

    final OperationClickListener listener;

    RemoveServantConfirmListener(OperationClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onConfirm() {
        MainActivity.instance.showLoading();
        GameApi.getInstance().removeSlave(this.listener.owner.detail.playerId,
                new OperationResponseCallback(this.listener.owner, 2));
    }
}
