package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * 恢复确认后显示礼物回调
 */
final class ResumeConfirmCallback implements YesNoCallback {

    /**
     * Kept for the callback's signature; onConfirm does not use it.
     */
    final OtherStatsView owner;

    ResumeConfirmCallback(OtherStatsView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        /*
         * 显示礼物信息
         */
        MainActivity.instance.showStoreDialog(3);
        // The attack list may not exist yet, so it is checked before refreshing.
        if (MainActivity.instance.attackListDialog != null) {
            MainActivity.instance.attackListDialog.refreshContent();
        }
    }
}
