/*
 * Handles the player-info reply requested by StatsDialogView.refreshContent. A 200 reply is parsed
 * into a PlayerProfile that replaces GameConfig.state, and the status view is redrawn from it.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.data.PlayerProfile;
import com.dalrovel.heroes.util.ResponseParser;

/**
 * Non-200 responses are ignored silently. A profile that fails to parse leaves the current
 * state as it is.
 */
final class StatsFetchCallback extends BaseApiRequestDelegate {
    StatsFetchCallback(StatsDialogView statsDialogView) {
        super();
        owner = statsDialogView;
    }

    @Override
    public final void handleResponse() {
        if(code != 200)
        {
            return;
        }
        else
        {
            PlayerProfile profile = ResponseParser.parsePlayerInfo(body);
            if (profile != null) {
                // The whole shared state object is swapped; statusView is refreshed only if the
                // status tab has been built.
                GameConfig.state = profile;
                if(owner.statusView != null)
                {
                    owner.statusView.refresh();
                }
            }
            return;
        }
    }

    final StatsDialogView owner;
}
