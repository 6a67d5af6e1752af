/*
 * Handles the servant-list reply for StatsDialogView. A 200 reply with a body fills
 * GameConfig.servantList and the two locked-slot numbers, then hands rendering to
 * populateServants. Other statuses show the generic error.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ResponseParser;

import org.json.JSONObject;

final class ServantListCallback extends BaseApiRequestDelegate {
    ServantListCallback(StatsDialogView statsDialogView) {
        super();
        owner = statsDialogView;
    }

    @Override
    public final void handleResponse() {
        if(code == 200)
        {
            JSONObject jsonobject = body;
            if(jsonobject != null)
            {
                GameConfig.servantList = ResponseParser.parseUserList(jsonobject);
                // optInt yields 0 when a key is missing or not numeric.
                GameConfig.servantUnlockLevel = jsonobject.optInt("lockedLevel");
                GameConfig.servantSlotPrice = jsonobject.optInt("lockedPrice");
            }
            // Runs even when body is null; servantList is then left unchanged, and a null list
            // makes populateServants show the no-servant message.
            owner.populateServants();
        }
        else
        {
            owner.showMessage(R.string.common_error);
        }
    }

    final StatsDialogView owner;
}
