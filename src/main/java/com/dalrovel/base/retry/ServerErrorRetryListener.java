package com.dalrovel.base.retry;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.view.YesNoCallback;

final class ServerErrorRetryListener implements YesNoCallback {

	final ConnectErrorHandler owner;

	/**
	 * The retry goes through MainActivity.instance, so the main screen must exist when the user
	 * confirms.
	 */
	ServerErrorRetryListener(ConnectErrorHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		// Waits 1 second, then shows the dialog again if there is still no network, or else sends
		// the request again.
		MainActivity.instance.handler.postDelayed(owner.retryTask, 1000);
	}

}
