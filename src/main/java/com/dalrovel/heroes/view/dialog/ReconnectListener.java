/*
 * Yes/no handler for the server-error prompt raised by StatsCommitCallback; confirming calls
 * MainActivity.fetchPlayerData to reload the player.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.view.YesNoCallback;

final class ReconnectListener implements YesNoCallback {
    ReconnectListener(StatsCommitCallback statsCommitCallback) {
        super();
        owner = statsCommitCallback;
    }

    @Override
    public final void onConfirm() {
        MainActivity.instance.fetchPlayerData();
    }

    final StatsCommitCallback owner;
}
