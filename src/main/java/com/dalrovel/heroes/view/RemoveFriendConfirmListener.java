/*
 * Confirm handler for the remove-friend dialog: it shows loading and asks GameApi to remove the
 * player in the listener's OtherStatsView, and OperationResponseCallback answers with action 1.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;

/**
 * 移除朋友操作回调
 */
final class RemoveFriendConfirmListener implements YesNoCallback {

    final OperationClickListener listener;

    RemoveFriendConfirmListener(OperationClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onConfirm() {
        MainActivity.instance.showLoading();
        GameApi.getInstance().removeFriend(this.listener.owner.detail.playerId,
                new OperationResponseCallback(this.listener.owner, 1));
    }
}
