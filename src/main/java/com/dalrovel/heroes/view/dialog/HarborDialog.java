/*
 * Dialog that draws harbor islands at fixed positions on a horizontally scrolling map and can
 * scroll to a focused island. Positions come from the two static tables keyed by island id, in dp,
 * and are converted to pixels as each view is placed. Item views are cached by id, so repeated
 * populateItems calls update owners instead of adding duplicates. refreshContent shows the cached
 * GameConfig.harborItems at once and then always fetches a fresh list, whose HarborDataCallback
 * populates the map again; onClose clears the shared items and focus.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.HarborIsland;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.HarborItemView;

import java.util.HashMap;

public final class HarborDialog extends BaseDialog {
	ImageView crownView;
	HorizontalScrollView itemScrollView;
	RelativeLayout itemLayout;
	
	/**
	 * Left and top offsets in dp for island ids 1 to 36. Both populateItems and
	 * ScrollToItemRunnable look ids up here, and an id without an entry makes the Integer unboxing
	 * throw.
	 */
	static HashMap itemLeftMargins = new HashMap();
	static HashMap itemTopMargins = new HashMap();
	final private HashMap itemViews = new HashMap();
	
	/**
	 * Position in dp of the crown image, which is added once on top of the islands.
	 */
	static int crownLeft = 1690;
	static int crownTop = 181;
	
	static{		
		itemLeftMargins.put(1, 10);
		itemLeftMargins.put(2, 50);
		itemLeftMargins.put(3, 18);
		itemLeftMargins.put(4, 121);
		itemLeftMargins.put(5, 221);
		itemLeftMargins.put(6, 141);
		itemLeftMargins.put(7, 249);
		itemLeftMargins.put(8, 362);
		
		itemLeftMargins.put(9, 314);
		itemLeftMargins.put(10, 294);
		itemLeftMargins.put(11, 456);
		itemLeftMargins.put(12, 446);
		itemLeftMargins.put(13, 507);
		itemLeftMargins.put(14, 611);
		itemLeftMargins.put(15, 699);
		itemLeftMargins.put(16, 641);
		
		itemLeftMargins.put(17, 557);
		itemLeftMargins.put(18, 769);
		itemLeftMargins.put(19, 896);
		itemLeftMargins.put(20, 1023);
		itemLeftMargins.put(21, 916);
		itemLeftMargins.put(22, 904);
		itemLeftMargins.put(23, 1034);
		itemLeftMargins.put(24, 1035);
		
		itemLeftMargins.put(25, 1142);
		itemLeftMargins.put(26, 1209);
		itemLeftMargins.put(27, 1249);
		itemLeftMargins.put(28, 1429);
		itemLeftMargins.put(29, 1314);
		itemLeftMargins.put(30, 1354);
		itemLeftMargins.put(31, 1449);
		itemLeftMargins.put(32, 1559);
		
		itemLeftMargins.put(33, 1538);
		itemLeftMargins.put(34, 1610);
		itemLeftMargins.put(35, 1667);
		itemLeftMargins.put(36, 1650);
		
		itemTopMargins.put(1, 196);
		itemTopMargins.put(2, 111);
		itemTopMargins.put(3, 16);
		itemTopMargins.put(4, 16);
		itemTopMargins.put(5, 69);
		itemTopMargins.put(6, 182);
		itemTopMargins.put(7, 146);
		itemTopMargins.put(8, 196);
		
		itemTopMargins.put(9, 104);
		itemTopMargins.put(10, 16);
		itemTopMargins.put(11, 15);
		itemTopMargins.put(12, 161);
		itemTopMargins.put(13, 90);
		itemTopMargins.put(14, 48);
		itemTopMargins.put(15, 15);
		itemTopMargins.put(16, 132);
		
		itemTopMargins.put(17, 188);
		itemTopMargins.put(18, 173);
		itemTopMargins.put(19, 23);
		itemTopMargins.put(20, 16);
		itemTopMargins.put(21, 83);
		itemTopMargins.put(22, 165);
		itemTopMargins.put(23, 196);
		itemTopMargins.put(24, 104);
		
		itemTopMargins.put(25, 68);
		itemTopMargins.put(26, 182);
		itemTopMargins.put(27, 20);
		itemTopMargins.put(28, 41);
		itemTopMargins.put(29, 98);
		itemTopMargins.put(30, 203);
		itemTopMargins.put(31, 146);
		itemTopMargins.put(32, 129);
		
		itemTopMargins.put(33, 48);
		itemTopMargins.put(34, 20);
		itemTopMargins.put(35, 104);
		itemTopMargins.put(36, 195);
	}
	
	/**
	 * Island id to scroll to, set from GameConfig.pendingFocus by HarborDataCallback. A value of 0
	 * or less means scrolling back to the start.
	 */
	int focusedItem;

	public HarborDialog(Context context) {
		super(R.layout.harbor_dialog_view, context);
		
		itemScrollView = (HorizontalScrollView)findViewById(R.id.harbor_item_list_ScrollView);
		itemLayout = (RelativeLayout)findViewById(R.id.harbor_item_list_rlayout);
		
	}

	public final void populateItems(boolean needFocus){
		if(GameConfig.harborItems == null || (GameConfig.harborItems != null && GameConfig.harborItems.size() == 0))
			showMessage(R.string.common_error);
		else{			
			for (int i = 0; i < GameConfig.harborItems.size(); i++) {
				HarborIsland item = (HarborIsland)GameConfig.harborItems.get(i);
				int itemId = item.id;
				// This lookup by id decides between creating a new view and updating an existing
				// one.
				HarborItemView itemView = (HarborItemView)itemViews.get(itemId);
				
				if(itemView == null){
					itemView = new HarborItemView(getContext(), item);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					
					// For example, island 20 is placed 16 dp down and 1023 dp across, with both
					// values converted to pixels for the current density.
					params.topMargin = DensityUtils.dpToPx(getContext(), (Integer)itemTopMargins.get(itemId));
					params.leftMargin = DensityUtils.dpToPx(getContext(), (Integer)itemLeftMargins.get(itemId));
					itemView.setLayoutParams(params);
					itemLayout.addView(itemView);
					itemViews.put(itemId, itemView);
				}				
				else if(itemView.harborItem.ownerId != item.ownerId)
					itemView.setHarborItem(item);
			}
			
			if(crownView == null){
				crownView = new ImageView(getContext());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				crownView.setScaleType(ImageView.ScaleType.FIT_XY);
				crownView.setImageResource(R.drawable.harbor_crown);
				params.topMargin = DensityUtils.dpToPx(getContext(), crownTop);
				params.leftMargin = DensityUtils.dpToPx(getContext(), crownLeft);
				crownView.setLayoutParams(params);
				itemLayout.addView(crownView);
			}
			
			if(itemScrollView.getParent() == null){
				contentContainer.removeAllViews();
				contentContainer.addView(itemScrollView);
			}
			
			// The delay gives the newly added views time to be laid out before
			// ScrollToItemRunnable scrolls, since the scroll range depends on the laid-out width.
			if(needFocus)
				contentContainer.postDelayed(new ScrollToItemRunnable(this), 500);
		}
	}

	public final void onClose() {
		GameConfig.harborItems = null;
		GameConfig.pendingFocus = 0;
		MainActivity.instance.harborDialog = null;
		if(itemViews != null)
			itemViews.clear();
		System.gc();
	}

	public final void refreshContent() {
		// Cached items are shown immediately while the request runs. The callback then populates
		// again, and thanks to the itemViews cache only islands with a changed owner are updated.
		if(GameConfig.harborItems != null && GameConfig.harborItems.size() > 0)
			populateItems(true);
		else
			showLoadingView();
		
		GameApi.getInstance().getIslandList(new HarborDataCallback(this));
	}
}
