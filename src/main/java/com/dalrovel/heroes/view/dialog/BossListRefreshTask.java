package com.dalrovel.heroes.view.dialog;

import com.dalrovel.heroes.MainActivity;

import java.util.TimerTask;

/**
 * Timer task scheduled by BossListDialog once per second.
 */
final class BossListRefreshTask extends TimerTask {
    final BossListDialog dialog;

    BossListRefreshTask(BossListDialog dialog) {
        this.dialog = dialog;
    }

    // Runs on the timer thread; hands the header update over to the UI thread.
    @Override
    public final void run() {
        MainActivity.instance.handler.post(dialog.refreshRunnable);
    }
}
