package com.dalrovel.base.retry;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.view.ConfirmCallback2;

final class RetryCancelListener implements ConfirmCallback2 {

	final ConnectErrorHandler owner;

	RetryCancelListener(ConnectErrorHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		// Does the same as the confirm button: after a 1 second delay the retry runs.
		MainActivity.instance.handler.postDelayed(owner.retryTask, 1000);
	}

}
