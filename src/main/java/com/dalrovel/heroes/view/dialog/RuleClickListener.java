/*
 * Opens the duel rules tip on click; the DuelTipView is created once, kept in the dialog's
 * ruleDialog field and reused on later clicks.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.view.DuelTipView;

final class RuleClickListener extends SoundClickListener {
    final DuelDialog dialog;

    RuleClickListener(DuelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewClicked(View view) {
        if (this.dialog.ruleDialog == null) {
            this.dialog.ruleDialog = new DuelTipView(this.dialog.getContext());
        }
        this.dialog.ruleDialog.show();
    }
}
