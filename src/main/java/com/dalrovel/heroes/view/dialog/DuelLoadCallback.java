/*
 * Parses the ring list reply into GameConfig.duelList, then hands control to
 * DuelDialog.updateDuelList. A null body or a missing or empty rings array leaves the existing
 * list as it was. Otherwise the list is created or cleared and refilled in reply order. A ring
 * with a required field that fails to parse is skipped with a printed stack trace, and the rest
 * are still added. updateDuelList is called in every case, so the dialog always replaces the
 * loading view with either the list or the error message.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;

import com.dalrovel.base.retry.ConnectErrorHandler;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.data.DuelInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DuelLoadCallback extends ConnectErrorHandler {
    final DuelDialog dialog;

    DuelLoadCallback(DuelDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public final void onConnected() {
        if (this.body != null) {
            JSONArray ringList = this.body.optJSONArray("rings");
            if ((ringList != null) && (ringList.length() > 0)) {
                // Reusing the list keeps one instance across refreshes, and clearing it drops
                // rings from the previous reply.
                if (GameConfig.duelList == null) {
                    GameConfig.duelList = new ArrayList<DuelInfo>();
                }else{
                    GameConfig.duelList.clear();
                }

                for (int i = 0; i < ringList.length(); i++) {
                    try {
                        JSONObject ringJSONObject = ringList.getJSONObject(i);
                        DuelInfo duel = new DuelInfo();
                        duel.id = ringJSONObject.getInt("id");
                        duel.rank = ringJSONObject.getInt("rank");
                        duel.totalBonus = ringJSONObject.getInt("totalBonus");
                        duel.entryFee = ringJSONObject.getInt("entryFee");
                        duel.feeType = ringJSONObject.getInt("feeType");
                        duel.guardCount = ringJSONObject.getInt("guardCount");
                        duel.guarderId = ringJSONObject.getInt("guarderId");
                        // optString and optLong return defaults when the key is absent, while each
                        // getInt field is required and throws.
                        duel.guarderName = ringJSONObject.optString("guarderName");
                        duel.guarderLevel = ringJSONObject.getInt("guarderLevel");
                        duel.avatarIcnId = ringJSONObject.getInt("avatarIcnId");
                        duel.version = ringJSONObject.optLong("version");
                        // Each rank covers a range of ten.
                        duel.rangeEnd = duel.rank * 10;
                        // e.g. rank 3 gives rangeEnd 30 and rangeStart 21.
                        duel.rangeStart = (duel.rangeEnd - 9);
                        GameConfig.duelList.add(duel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        this.dialog.updateDuelList();
    }
}
