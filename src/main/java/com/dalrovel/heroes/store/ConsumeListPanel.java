/*
 * Shows the active consumables held in the static consumeItems map as rows in a layout that can be
 * toggled open and closed, following the order of consumeOrder. decrementConsume lowers each
 * entry's secondsLeft by one. refreshList then syncs the views: it creates a ConsumableItemView
 * for an id the first time it sees it, updates that view while time remains, and removes the view
 * once the time is zero. The consumable data is static and shared by all panels, while each panel
 * keeps its own viewMap from id to view.
 */
package com.dalrovel.heroes.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.ActiveConsumable;
import com.dalrovel.heroes.view.ConsumableItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConsumeListPanel {

	public static HashMap consumeItems;
	public static ArrayList consumeOrder;

	/**
	 * Per-panel map from id to ConsumableItemView, so rows are reused across refreshList calls
	 * instead of being rebuilt.
	 */
	public HashMap viewMap;
	LinearLayout listLayout;
	public LinearLayout root;
	ImageView openButton;

	/**
	 * Fixed table from consumable id to drawable, covering only the five ids 11, 13, 14, 15 and
	 * 16.
	 */
	public static HashMap consumeIcons;
	
	static {
		consumeIcons = new HashMap();
		consumeIcons.put(11, R.drawable.comsum_main3);
		consumeIcons.put(13, R.drawable.comsum_main4);
		consumeIcons.put(14, R.drawable.comsum_main5);
		consumeIcons.put(15, R.drawable.comsum_main6);
		consumeIcons.put(16, R.drawable.comsum_main1);
	}

	/**
	 * panel must contain views with the ids consum_list_llayout and open_btn, otherwise the casts
	 * and the listener setup fail.
	 */
	public ConsumeListPanel(LinearLayout panel) {
		super();
		this.root = panel;
		this.listLayout = ((LinearLayout) root.findViewById(R.id.consum_list_llayout));
		this.openButton = ((ImageView) root.findViewById(R.id.open_btn));
		openButton.setOnClickListener(new PanelToggleListener(this));
		this.viewMap = new HashMap();
	}

	// Decreases the remaining count of every listed consumable that still has some left.
	public static void decrementConsume() {
		if (consumeOrder != null && consumeOrder.size() != 0 && consumeItems != null
				&& consumeItems.size() != 0) {
			Iterator iter = consumeOrder.iterator();
			while (iter.hasNext()) {
				Integer id = (Integer) iter.next();
				ActiveConsumable consume = (ActiveConsumable) consumeItems.get(id);
				// Entries already at 0 or below are skipped, so this method never takes a value
				// below 0.
				if (consume == null || consume.secondsLeft <= 0)
					continue;
				consume.secondsLeft -= 1;
				consumeItems.put(consume.id, consume);
			}
		}
	}

	public static boolean isEmpty() {
		return consumeOrder == null || consumeOrder.size() == 0 || consumeItems == null
				|| consumeItems.size() == 0;
	}
	public void refreshList() {
		// With no data the whole root is hidden and no row view is added or removed.
		if (consumeOrder == null || consumeOrder.size() == 0 || consumeItems == null
				|| consumeItems.size() == 0) {
			this.root.setVisibility(View.GONE);
			return;
		}
		this.root.setVisibility(View.VISIBLE);
		Iterator iter = consumeOrder.iterator();
		ConsumableItemView itemView;
		while (iter.hasNext()) {
			Integer id = (Integer) iter.next();
			ActiveConsumable consume = (ActiveConsumable) consumeItems.get(id);
			itemView = (ConsumableItemView) this.viewMap.get(id);
			// A row stays while secondsLeft is non-zero. For example, a value of 1 after
			// decrementConsume keeps the row, and 0 takes the branch below.
			if (consume != null && consume.secondsLeft != 0) {
				if (itemView == null) {
					itemView = new ConsumableItemView(this.root.getContext());
					this.listLayout.addView(itemView);
					this.viewMap.put(id, itemView);
				}
				itemView.setItem(consume);
			} else if (itemView != null) {
				this.listLayout.removeView(itemView);
				consumeItems.remove(id);
				this.viewMap.remove(id);
			}
		}
	}
}
