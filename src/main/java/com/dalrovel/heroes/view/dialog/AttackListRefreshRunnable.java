package com.dalrovel.heroes.view.dialog;

/**
 * Runs on the main thread through the handler that AttackListRefreshTask posts to.
 */
final class AttackListRefreshRunnable implements Runnable {
    AttackListRefreshRunnable(AttackListDialog attackListDialog) {
        super();
        owner = attackListDialog;
    }

    @Override
    public final void run() {
        // Only the counts are updated here; the list is not reloaded.
        owner.updateCounts();
    }

    final AttackListDialog owner;
}
