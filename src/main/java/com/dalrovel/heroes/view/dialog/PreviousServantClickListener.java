package com.dalrovel.heroes.view.dialog;

import android.view.View;

/**
 * Wired to the previous arrow, which pages the servant view back.
 */
final class PreviousServantClickListener implements View.OnClickListener {
    PreviousServantClickListener(StatsDialogView statsDialogView) {
        super();
        owner = statsDialogView;
    }

    @Override
    public final void onClick(View view) {
        owner.servantView.showPrevious();
    }

    final StatsDialogView owner;
}
