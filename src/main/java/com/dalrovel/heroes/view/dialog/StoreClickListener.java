/*
 * Routes the store dialog's previous and next arrows, by view id, to the scroll view of the
 * selected tab: 1 is all items, 2 weapons and 3 consumables. Any other selectedTab value or view
 * id does nothing.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.heroes.R;

final class StoreClickListener implements View.OnClickListener {
    StoreClickListener(StoreDialogView storeDialogView) {
        super();
        owner = storeDialogView;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.move_previous) {
            // Each view is created by StoreDialogView.onTabSelected only after the catalogue has
            // loaded; until then the field is null.
            switch (owner.tabBar.selectedTab) {
                case 1: // '\001'
                    owner.allItemsView.scrollPrevious();
                    break;

                case 2: // '\002'
                    owner.weaponView.scrollPrevious();
                    break;

                case 3: // '\003'
                    owner.consumableView.scrollPrevious();
                    break;

                default:
                    break;
            }
        } else if (view.getId() == R.id.move_next) {
            switch (owner.tabBar.selectedTab) {
                case 1: // '\001'
                    owner.allItemsView.scrollNext();
                    break;

                case 2: // '\002'
                    owner.weaponView.scrollNext();
                    break;

                case 3: // '\003'
                    owner.consumableView.scrollNext();
                    break;

                default:
                    break;
            }
        }
    }

    final StoreDialogView owner;
}
