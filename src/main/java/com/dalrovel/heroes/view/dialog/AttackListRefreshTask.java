/*
 * Timer task whose run, on the timer's own thread, posts the dialog's updateRunnable to the main
 * handler so the count update runs on the UI thread.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.heroes.MainActivity;

import java.util.TimerTask;

final class AttackListRefreshTask extends TimerTask {
    AttackListRefreshTask(AttackListDialog attackListDialog) {
        super();
        target = attackListDialog;
    }

    @Override
    public final void run() {
        MainActivity.instance.handler.post(target.updateRunnable);
    }

    final AttackListDialog target;
}
