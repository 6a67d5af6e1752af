/*
 * Player stats dialog with status (1), servants (2) and comments (3) tabs. Each tab's content view
 * is built on first selection and reattached later. Servant data comes from ServantListCallback
 * through the shared GameConfig.servantList, and player data is refreshed by StatsFetchCallback.
 * Points the player adds in MyStatsView are committed only on close, through allotAttributes and
 * StatsCommitCallback. clearCache and onClose both drop MainActivity's statsDialog reference and
 * the servant list.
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
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.CommentsView;
import com.dalrovel.heroes.view.MyStatsView;
import com.dalrovel.heroes.view.ServantStatsView;
import com.dalrovel.heroes.view.TabSelectListener;

public final class StatsDialogView extends BaseDialog implements TabSelectListener {
    public LinearLayout tabLayout;
    ImageView previousButton;
    ImageView nextButton;
    MyStatsView statusView;
    ServantStatsView servantView;
    int initialTab;
    String tag;
    CommentsView commentsView;
    TabBar tabBar;

    public StatsDialogView(Context context, int tabIndex) {
        super(R.layout.dialog_common_tab_view, context);
        tag = "StatsDialogView";
        tabLayout = (LinearLayout) findViewById(R.id.dialog_tab_rlayout);
        previousButton = (ImageView) findViewById(R.id.move_previous);
        nextButton = (ImageView) findViewById(R.id.move_next);
        DensityUtils.dipToPx(context, 4);
        // TabBar already marks tabIndex as selected, so the onTabSelected call below skips the
        // highlight change and only builds that tab's content.
        tabBar = new TabBar(new int[]{R.string.tab_status, R.string.tab_servant, R.string.tab_comments}, new int[]{1, 2, 3}, tabIndex, tabLayout, this, new int[]{R.drawable.tab_three_1, R.drawable.tab_three_2});
        initialTab = tabIndex;
        // Builds the initial tab's content during construction, unlike SocialDialogView, which
        // waits for refreshContent.
        onTabSelected(tabIndex);
    }

    /**
     * Static, and called by StatsCommitCallback after every commit reply; it also refreshes the
     * activity's badges.
     */
    public static void clearCache() {
        MainActivity.instance.statsDialog = null;
        GameConfig.servantList = null;
        MainActivity.instance.refreshBadges();
    }

    @Override
    public final void refreshContent(){
        // StatsFetchCallback stores the parsed profile and refreshes statusView if it exists.
        GameApi.getInstance().getPlayerInfo(null, new StatsFetchCallback(this));
    }

    @Override
    public final void onTabSelected(int tabIndex) {
        tabBar.selectTab(tabIndex);
        switch (tabIndex) {
            case 1: // '\001'
                // The status page has no paging, so both arrows are hidden.
                previousButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);

                if(statusView == null)
                {
                    statusView = new MyStatsView(getContext());
                }
                // Refreshes on every selection so the view shows the current state.
                statusView.refresh();
                // The parent check skips re-adding an attached view, which Android's addView would
                // reject with an exception.
                if(statusView.getParent() == null)
                {
                    contentContainer.removeAllViews();
                    contentContainer.addView(statusView);
                }
                break;

            case 2: // '\002'
                showServants();
                break;

            case 3: // '\003'
                previousButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);

                if(commentsView == null)
                {
                    // Built once with MainActivity's player id and kept until onClose nulls it.
                    commentsView = new CommentsView(getContext(), MainActivity.instance.getPlayId());
                }
                if(commentsView.getParent() == null)
                {
                    contentContainer.removeAllViews();
                    contentContainer.addView(commentsView);
                }
                break;
        }
    }

    @Override
    public final void onClose() {
        int i = 0;
        if(statusView != null)
        {
            // Example: 2 hp points and 1 atk point give 3, so the commit is sent; a sum of 0 sends
            // nothing.
            i = (statusView.hpPointsAdded + statusView.atkPointsAdded + statusView.defPointsAdded + statusView.staminaPointsAdded);
        }

        if(i > 0) {
            MainActivity.instance.refreshHud();

            // The four counters are read here as arguments, before resetPoints runs below.
            GameApi.getInstance().allotAttributes(statusView.hpPointsAdded, statusView.atkPointsAdded, statusView.defPointsAdded, statusView.staminaPointsAdded, new StatsCommitCallback(this));
        }

        commentsView = null;
        MainActivity.instance.refreshHud();
        if(statusView != null)
        {
            statusView.resetPoints();
        }
        MainActivity.instance.statsDialog = null;
        // servantList is dropped so a new dialog fetches servants again.
        GameConfig.servantList = null;
    }

    /**
     * A slaveCount of 0 skips the request entirely. A null list triggers a fetch, and a cached
     * list is shown straight away.
     */
    public final void showServants() {
        if(GameConfig.state.slaveCount == 0)
        {
            showMessage(R.string.no_data_status_servant);
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
        }
        else if(GameConfig.servantList == null)
        {
            showLoadingView();
            GameApi.getInstance().getSlaveList(new ServantListCallback(this));
        }
        else
        {
            populateServants();
        }
    }

    public final void populateServants() {
        // Reached from showServants with a cached list, or from ServantListCallback after a reply.
        // A null or empty list shows the no-servant message with both arrows hidden.
        if(GameConfig.servantList == null || GameConfig.servantList.size() == 0)
        {
            showMessage(R.string.no_data_status_servant);
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
        }
        else {
            if(servantView == null)
            {
                // Arrow listeners are set and the view refreshed only on first creation; later
                // calls just reattach it, and refreshServants does any later refresh.
                servantView = new ServantStatsView(previousButton, nextButton);
                previousButton.setOnClickListener(new PreviousServantClickListener(this));
                nextButton.setOnClickListener(new NextServantClickListener(this));
                servantView.refresh();
            }
            // Attached only while tab 2 is current, since the reply can arrive after the user has
            // switched tabs.
            if(tabBar.selectedTab == 2 && servantView.getParent() == null)
            {
                contentContainer.removeAllViews();
                contentContainer.addView(servantView);
            }
        }
    }

    public final void refreshServants() {
        // Does nothing until the servant tab has built its view.
        if(servantView != null)
        {
            servantView.refresh();
        }
    }
}
