package com.dalrovel.heroes.view.dialog;

import android.view.View;

/**
 * Wired to the next arrow, which resumes the servant view.
 */
final class NextServantClickListener implements View.OnClickListener {
    NextServantClickListener(StatsDialogView statsDialogView) {
        super();
        owner = statsDialogView;
    }

    @Override
    public final void onClick(View view) {
        owner.servantView.resume();
    }

    final StatsDialogView owner;
}
