package com.dalrovel.heroes.view.dialog;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.view.ConfirmCallback2;

/**
 * Confirming refetches the player data so the client matches the server after a failed commit.
 */
final class ReconnectListener implements ConfirmCallback2 {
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
