/*
 * Closes the owning dialog through dismiss when the go-back button is clicked, the same path the
 * back key takes.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.base.SoundClickListener;

final class GoBackClickListener extends SoundClickListener {
    final BaseDialog dialog;

    GoBackClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewClicked(View view) {
        this.dialog.dismiss();
    }
}
