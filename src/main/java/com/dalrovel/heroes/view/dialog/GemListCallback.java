/*
 * Parses the gem price list from an API response into the shared GameConfig.gemList, then hands
 * control back to the owning GemDialog to display it. A non-200 status shows an error message
 * first.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.RateRecord;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GemListCallback extends BaseApiRequestDelegate {

	final GemDialog owner;

	GemListCallback(GemDialog gemDialog) {
		super();
		owner = gemDialog;
	}

	@Override
	public final void handleResponse() {
		JSONArray gemlist;

		if (code == HttpURLConnection.HTTP_OK) {
			if (body != null) {
				gemlist = body.optJSONArray("gemlist");
				if (gemlist != null && gemlist.length() != 0) {

					// The list is created once and cleared on later responses, so a refresh
					// replaces entries rather than appending; a missing or empty gemlist leaves
					// earlier entries in place.
					if (GameConfig.gemList == null) {
						GameConfig.gemList = new ArrayList<RateRecord>();
					} else {
						GameConfig.gemList.clear();
					}

					JSONObject temp;
					RateRecord record;
					for (int j = 0; j < gemlist.length(); j++) {
						try {
							temp = gemlist.getJSONObject(j);
							record = new RateRecord();
							// Each entry maps id to weight, price to chance and gemCount to total.
							record.weight = temp.getInt("id");
							record.chance = temp.getDouble("price");
							record.total = temp.getInt("gemCount");

							GameConfig.gemList.add(record);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			owner.showMessage(R.string.common_error);
		}
		// Runs after failures too, so the dialog shows whatever GameConfig.gemList currently
		// holds.
		owner.showGemList();
	}
}
