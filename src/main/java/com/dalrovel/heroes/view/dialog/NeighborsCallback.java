/*
 * Handles the friend-list reply for SocialDialogView's neighbors tab. A 200 reply replaces
 * GameConfig.neighborList. A non-empty list gets a new GridAdapter on neighborsView, which is
 * created once with the dialog's arrows. The view is placed in the content area only while tab 2
 * is showing. An empty or null list leaves the view as it was.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.GridAdapter;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.view.SocialScrollView;

final class NeighborsCallback extends BaseApiRequestDelegate {
    NeighborsCallback(SocialDialogView socialDialogView) {
        super();
        owner = socialDialogView;
    }

    @Override
    public final void handleResponse() {
        if(code == 200)
        {
            GameConfig.neighborList = ResponseParser.parseUserList(body);
            if(GameConfig.neighborList != null && GameConfig.neighborList.size() != 0)
            {
                if(owner.neighborsView == null)
                {
                    owner.neighborsView = new SocialScrollView(owner.previousButton, owner.nextButton);
                }
                GridAdapter adapter = new GridAdapter(GameConfig.neighborList);
                owner.neighborsView.setAdapter(adapter);
                // A reply that arrives after the user left tab 2 only prepares the view;
                // onTabSelected(2) shows it from the cached list later. The parent check avoids
                // re-adding a view that is already attached.
                if(owner.tabBar.selectedTab == 2 && owner.neighborsView.getParent() == null)
                {
                    owner.contentContainer.removeAllViews();
                    owner.contentContainer.addView(owner.neighborsView);
                }
            }
            else
            {
                // The no-data message is shown only while tab 2 is selected.
                if(owner.tabBar.selectedTab == 2)
                {
                    owner.showMessage(R.string.no_data_status_neightbour);
                }
            }
        }
        else
        {
            // Non-200 statuses show the generic error even when another tab is current.
            owner.showMessage(R.string.common_error);
        }
    }

    final SocialDialogView owner;
}
