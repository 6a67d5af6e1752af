/*
 * Handles the friend-recommend reply for SocialDialogView's community tab. A 200 reply is parsed
 * into the shared GameConfig.communityList. A non-empty list gets a fresh GridAdapter on
 * communityView, which is built once with the dialog's arrow buttons and reused afterwards.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.GridAdapter;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.view.SocialScrollView;

final class CommunityCallback extends BaseApiRequestDelegate {
    CommunityCallback(SocialDialogView socialDialogView) {
        super();
        owner = socialDialogView;
    }

    @Override
    public final void handleResponse() {
        if(code == 200)
        {
            GameConfig.communityList = ResponseParser.parseUserList(body);
            if(GameConfig.communityList != null && GameConfig.communityList.size() != 0)
            {
                if(owner.communityView == null)
                {
                    owner.communityView = new SocialScrollView(owner.previousButton, owner.nextButton);
                }
                GridAdapter adapter = new GridAdapter(GameConfig.communityList);
                owner.communityView.setAdapter(adapter);
                // If another tab was chosen while the request ran, the view is prepared but left
                // detached, and onTabSelected(1) attaches it later. The parent check keeps an
                // attached view from being added twice.
                if(owner.tabBar.selectedTab == 1 && owner.communityView.getParent() == null)
                {
                    owner.contentContainer.removeAllViews();
                    owner.contentContainer.addView(owner.communityView);
                }
            }
            else if(owner.tabBar.selectedTab == 1)
            {
                // A null or empty list shows the no-data message only on tab 1, so a late reply
                // does not cover another tab.
                owner.showMessage(R.string.no_data_status_neightbour);
            }
        }
        else
        {
            // Any non-200 status shows the generic error, whatever tab is selected.
            owner.showMessage(R.string.common_error);
        }
    }

    final SocialDialogView owner;
}
