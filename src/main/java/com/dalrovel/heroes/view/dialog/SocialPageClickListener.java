package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.heroes.R;

/**
 * Routes arrow clicks to the scroll view of the current tab. The previous button calls showPrevious
 * and the next button calls showNext. Each view is assumed to exist once its tab is selected.
 */
final class SocialPageClickListener implements View.OnClickListener {
    SocialPageClickListener(SocialDialogView socialDialogView) {
        super();
        owner =  socialDialogView;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.move_previous) {
            if(owner.tabBar.selectedTab == 1)
            {
                owner.communityView.showPrevious();
            }
            else if(owner.tabBar.selectedTab == 2)
            {
                owner.neighborsView.showPrevious();
            }
        } else if (view.getId() == R.id.move_next) {
            if(owner.tabBar.selectedTab == 1)
            {
                owner.communityView.showNext();
            }
            else if(owner.tabBar.selectedTab == 2)
            {
                owner.neighborsView.showNext();
            }
        }
    }

    final SocialDialogView owner;
}
