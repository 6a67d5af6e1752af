/*
 * Rebuilds ConsumeListPanel's static order list and id map of in-use consumables from a reply's
 * usingconsums array. The order list keeps the reply order, and the map looks entries up by id.
 * The first time any are present, it starts the one-second countdown timer.
 */
package com.dalrovel.heroes;

import android.content.Context;

import com.dalrovel.base.retry.ConnectErrorHandler;
import com.dalrovel.heroes.data.ActiveConsumable;
import com.dalrovel.heroes.store.ConsumeListPanel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新消耗道具的任务
 * 
 */
final class MainConsumableTask extends ConnectErrorHandler {

	final MainActivity activity;

	MainConsumableTask(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		JSONObject jsonBody = this.body;

		// Existing collections are cleared in place so that holders of these references see the
		// new contents. If either one is null, both are created new.
		if (ConsumeListPanel.consumeOrder != null && ConsumeListPanel.consumeItems != null) {
			ConsumeListPanel.consumeOrder.clear();
			ConsumeListPanel.consumeItems.clear();
		} else {
			ConsumeListPanel.consumeOrder = new ArrayList<Integer>();
			ConsumeListPanel.consumeItems = new HashMap<Integer, ActiveConsumable>();
		}

		// A null body, or a missing or empty array, leaves both collections empty.
		if (jsonBody != null) {
			JSONArray items = jsonBody.optJSONArray("usingconsums");
			if (items != null && items.length() != 0) {
				for (int i = 0; i < items.length(); i++) {
					// Each entry is parsed on its own, so a malformed one is logged and skipped
					// while the rest are kept.
					try {
						JSONObject item = items.getJSONObject(i);
						ActiveConsumable pr = new ActiveConsumable();
						// The item id also keys the map.
						pr.id = item.getInt("id"); // id
						pr.secondsLeft = item.getInt("time"); // 时间
						ConsumeListPanel.consumeOrder.add(pr.id);
						// A repeated id is added to the order list twice, but the map keeps only
						// the last entry.
						ConsumeListPanel.consumeItems.put(pr.id, pr);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// The timer is scheduled once, on the first reply that lists a consumable in use; the flag
		// then records it.
		if (!ConsumeListPanel.isEmpty() && !this.activity.consumeTimerStarted) {
			// The first tick comes after 1000 ms and then every 1000 ms, on MainActivity's shared
			// clockTimer.
			MainActivity.clockTimer.schedule(this.activity.consumeTimerTask, 1000, 1000);
			this.activity.consumeTimerStarted = true;
		}
	}
}
