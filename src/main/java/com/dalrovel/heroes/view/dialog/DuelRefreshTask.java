/*
 * Reloads duel data for DuelDialog on each Timer tick, running on the Timer's thread.
 */
package com.dalrovel.heroes.view.dialog;

import java.util.TimerTask;

final class DuelRefreshTask extends TimerTask {
    DuelRefreshTask(DuelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.loadDuelList();
    }

    final DuelDialog dialog;
}
