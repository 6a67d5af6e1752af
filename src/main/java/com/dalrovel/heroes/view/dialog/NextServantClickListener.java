package com.dalrovel.heroes.view.dialog;

import android.view.View;

/**
 * Wired to the next arrow, which pages the servant view on.
 */
final class NextServantClickListener implements View.OnClickListener {
    NextServantClickListener(StatsDialogView statsDialogView) {
        super();
        owner = statsDialogView;
    }

    @Override
    public final void onClick(View view) {
        owner.servantView.showNext();
    }

    final StatsDialogView owner;
}
