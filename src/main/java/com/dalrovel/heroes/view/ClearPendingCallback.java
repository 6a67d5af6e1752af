/*
 * Close handler for the rewards dialog shown after a box is opened: it clears the other-stats
 * dialog's cached otherStats and then calls loadStats on that dialog.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * 清除等待后回调
 */
final class ClearPendingCallback implements RewardsCallback {

    final OperationResponseCallback owner;

    ClearPendingCallback(OperationResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        MainActivity.instance.otherStatsDialog.otherStats = null;
        MainActivity.instance.otherStatsDialog.loadStats();
    }
}
