/*
 * Handles the reply to the attribute-point commit sent when StatsDialogView closes. It succeeds
 * only with status 200 and a true "flag" field; anything else raises a prompt whose confirm action
 * refetches player data.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.view.ConfirmYesNoView;

import org.json.JSONException;

final class StatsCommitCallback extends BaseApiRequestDelegate {
    StatsCommitCallback(StatsDialogView statsDialogView) {
        super();
        owner = statsDialogView;
    }

    @Override
    public final void handleResponse() {
        // flag stays false on a non-200 status, or when getBoolean throws for a missing or
        // non-boolean field.
        boolean flag = false;
        if(code == 200) {
            try
            {
                flag = body.getBoolean("flag");
            }
            catch(JSONException e) { }
        }
        if(!flag)
        {
            new ConfirmYesNoView(owner.getContext(), R.string.confirm_connect_server_error, R.string.btn_sure, 0, new ReconnectListener(this));
        }
        // Runs on success and failure alike.
        StatsDialogView.clearCache();
    }

    final StatsDialogView owner;
}
