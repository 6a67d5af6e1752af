package com.dalrovel.heroes;

import com.dalrovel.heroes.view.EventCloseListener;

/**
 * Closing the promotion view continues with payment loading.
 */
final class DialogDismissListener implements EventCloseListener {

	final ProfileDialogCallback parent;

	DialogDismissListener(ProfileDialogCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onClose() {
		this.parent.activity.loadPayments();
	}
}
