/*
 * Dialog for another player with a status tab and a comments tab, both rendered into the shared
 * content container. Stats are fetched on the first visit to the status tab through loadStats and
 * OtherStatsCallback, and later visits reuse otherStats. The comments view is created once and
 * fetches its own list. CommentsView also reads otherStats from this dialog through MainActivity
 * to choose its empty-state wording.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.PlayerDetail;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.CommentsView;
import com.dalrovel.heroes.view.OtherStatsView;
import com.dalrovel.heroes.view.TabSelectListener;

public final class OtherStatsDialog extends BaseDialog implements TabSelectListener {

	int targetUserId;
	public LinearLayout tabLayout;
	TabBar tabBar;
	public PlayerDetail otherStats;
	public OtherStatsView statusView;
	public CommentsView commentsView;
	
	public OtherStatsDialog(String title, int userId, Context context, int initialSelectedTab) {
		super(R.layout.dialog_otherstats_view, context);
		targetUserId = userId;		
		tabLayout = (LinearLayout)findViewById(R.id.dialog_tab_rlayout);
		DensityUtils.dpToPx(context, 4);
		tabBar = new TabBar(new int[]{R.string.tab_status,
				R.string.tab_comments}, new int[]{1, 2}, 
				1, tabLayout, this, new int[]{R.drawable.tab_three_1, R.drawable.tab_three_2});
		// The requested starting tab is applied right away, which may start the stats request or
		// build the comments view.
		onTabSelected(initialSelectedTab);
		setTitle(title);
	}

	public final void onTabSelected(int tabId) {
		tabBar.selectTab(tabId);
		
		switch (tabId) {
		case 1:
			if(otherStats == null)
				loadStats();
			else
				showStatus();
			break;

		case 2:
			// Creating a CommentsView starts its comment request, so keeping the instance avoids a
			// new fetch on every switch to this tab.
			if(commentsView == null)
				commentsView = new CommentsView(getContext(), targetUserId);
			
			contentContainer.removeAllViews();
			contentContainer.addView(commentsView);
			break;
		}
	}

	final void showStatus(){
		if(statusView == null)
			statusView = new OtherStatsView(getContext(), otherStats);
		else
			statusView.setData(otherStats);
		
		contentContainer.removeAllViews();
		contentContainer.addView(statusView);
	}
	
	public final void onClose() {
		if(statusView != null)
			statusView.cancelCountdown();
		MainActivity.instance.otherStatsDialog = null;
	}

	public final void refreshContent() {
		//do nothing
	}
	
	public final void loadStats(){
		showLoadingView();
		GameApi.getInstance().visitPlayer(targetUserId, new OtherStatsCallback(this));
	}
}
