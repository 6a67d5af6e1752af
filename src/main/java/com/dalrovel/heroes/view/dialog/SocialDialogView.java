/*
 * Social dialog with community (1), neighbors (2) and invite (3) tabs. The community and neighbor
 * lists are fetched through GameApi into shared GameConfig lists by CommunityCallback and
 * NeighborsCallback, which also build each SocialScrollView. onTabSelected reuses those views and
 * lists when present and fetches otherwise. The arrow buttons are handed to each scroll view and
 * routed by SocialPageClickListener to the current tab's view. onClose drops both lists, so the
 * next dialog fetches them again.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.GridAdapter;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.SocialInviteView;
import com.dalrovel.heroes.view.SocialScrollView;
import com.dalrovel.heroes.view.TabSelectListener;

public final class SocialDialogView extends BaseDialog implements TabSelectListener {
    public LinearLayout tabLayout;
    public SocialScrollView communityView;
    public SocialScrollView neighborsView;
    TabBar tabBar;
    ImageView previousButton;
    ImageView nextButton;
    SocialInviteView inviteView;

    public SocialDialogView(Context context) {
        super(R.layout.dialog_common_tab_view, context);
        tabLayout = (LinearLayout) findViewById(R.id.dialog_tab_rlayout);
        DensityUtils.dipToPx(context, 4);
        // Tab ids 1 to 3 follow the title order and tab 1 starts highlighted; TabBar uses the two
        // drawables for every button.
        tabBar = new TabBar(new int[]{R.string.tab_community, R.string.tab_neighbors, R.string.tab_invite}, new int[]{1, 2, 3}, 1, tabLayout, this, new int[]{R.drawable.tab_three_1, R.drawable.tab_three_2});
        previousButton = (ImageView) findViewById(R.id.move_previous);
        nextButton = (ImageView) findViewById(R.id.move_next);
        setTitle(getResources().getString(R.string.title_social));
        // One listener serves both arrows and tells them apart by view id.
        SocialPageClickListener socialPageClickListener = new SocialPageClickListener(this);
        previousButton.setOnClickListener(socialPageClickListener);
        nextButton.setOnClickListener(socialPageClickListener);
    }

    @Override
    public final void refreshContent() {
        // Tab 3 has no request: its invite view is built locally in onTabSelected.
        if(tabBar.selectedTab == 1)
        {
            loadCommunity();
        }
        else if(tabBar.selectedTab == 2)
        {
            loadNeighbors();
        }
    }

    @Override
    public final void onTabSelected(int tab) {
        // selectTab returns early when the tab is already current, so reselecting a tab only
        // rebuilds its content.
        tabBar.selectTab(tab);

        switch (tab) {
            case 1:
                // Community refetches whenever the view is missing or the list is null or empty;
                // otherwise a detached view is put back without a request.
                if(communityView == null || GameConfig.communityList == null || GameConfig.communityList.size() == 0)
                {
                    loadCommunity();
                }
                else if(communityView.getParent() == null)
                {
                    contentContainer.removeAllViews();
                    contentContainer.addView(communityView);
                }
                break;

            case 2:
                // Neighbors have three cases. An empty list shows the no-data message without
                // refetching, a non-empty list is shown from cache, and only a null list calls
                // loadNeighbors. Example: after a reply with zero users, returning to tab 2 shows
                // the message again and sends no request.
                if(GameConfig.neighborList != null && GameConfig.neighborList.size() == 0)
                {
                    showMessage(R.string.no_data_status_neightbour);
                }
                else if(GameConfig.neighborList != null && GameConfig.neighborList.size() > 0)
                {
                    if(neighborsView == null)
                    {
                        // Built here from the cached list when NeighborsCallback has not created
                        // the view.
                        neighborsView = new SocialScrollView(previousButton, nextButton);
                        GridAdapter adapter = new GridAdapter(GameConfig.neighborList);
                        neighborsView.setAdapter(adapter);
                        contentContainer.removeAllViews();
                        contentContainer.addView(neighborsView);
                    }
                    else if(neighborsView.getParent() == null)
                    {
                        contentContainer.removeAllViews();
                        contentContainer.addView(neighborsView);
                    }
                }
                else if(GameConfig.neighborList == null)
                {
                    loadNeighbors();
                }
                break;

            case 3:
                // The invite view has no paging, so both arrows are hidden.
                previousButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                contentContainer.removeAllViews();
                if(inviteView == null)
                {
                    inviteView = new SocialInviteView(getContext());
                }
                contentContainer.addView(inviteView);
                break;
        }
    }

    @Override
    public final void onClose() {
        // Both lists are nulled so the next dialog starts with fresh requests.
        GameConfig.communityList = null;
        GameConfig.neighborList = null;
        MainActivity.instance.socialDialog = null;
    }

    /**
     * The loading view is shown while the request runs; CommunityCallback replaces it when the
     * response arrives.
     */
    private void loadCommunity() {
        showLoadingView();
        GameApi.getInstance().getFriendRecommend(new CommunityCallback(this));
    }

    /**
     * Shows the loading view and asks for the friend list; NeighborsCallback handles the reply.
     */
    public final void loadNeighbors() {
        showLoadingView();
        GameApi.getInstance().getFriendList(new NeighborsCallback(this));
    }
}
