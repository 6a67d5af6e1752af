package com.dalrovel.heroes.view.dialog;

import android.view.View;

/**
 * Wired to the previous arrow, which pauses the servant view.
 */
final class PreviousServantClickListener implements View.OnClickListener {
    PreviousServantClickListener(StatsDialogView statsDialogView) {
        super();
        owner = statsDialogView;
    }

    @Override
    public final void onClick(View view) {
        owner.servantView.pause();
    }

    final StatsDialogView owner;
}
