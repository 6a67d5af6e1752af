package com.dalrovel.heroes.view.dialog;

/**
 * Runs on the main thread through the handler that RefreshTask posts to.
 */
final class RefreshRunnable implements Runnable {
    RefreshRunnable(AttackListDialog attackListDialog) {
        super();
        owner = attackListDialog;
    }

    @Override
    public final void run() {
        owner.updateCounts();
    }

    final AttackListDialog owner;
}
