/*
 * Closes a ConfirmYesNoView on either button; the yes button first runs the dialog's callback, if
 * one is set.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class ConfirmButtonListener extends SoundClickListener {

	final ConfirmYesNoView owner;

	ConfirmButtonListener(ConfirmYesNoView confirmFightView) {
		owner = confirmFightView;
	}

	@Override
	public void onViewClicked(View v) {
		if (v.getId() == R.id.yes_btn) {
			if (owner.callback != null) {
				owner.callback.onConfirm();
			}
			// Removal comes after the callback, so the callback runs while the dialog is still
			// shown.
			ViewUtils.removeFromParent(owner);
		} else if (v.getId() == R.id.no_btn) {
			ViewUtils.removeFromParent(owner);
		}
	}
}
