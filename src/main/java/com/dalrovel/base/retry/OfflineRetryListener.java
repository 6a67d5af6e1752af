package com.dalrovel.base.retry;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.view.YesNoCallback;

final class OfflineRetryListener implements YesNoCallback {

	final ConnectErrorHandler owner;

	/**
	 * Keeps the owning handler; on confirm its retryTask is posted rather than run, so it starts
	 * after 1000 ms.
	 */
	OfflineRetryListener(ConnectErrorHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		// Does the same as ServerErrorRetryListener: after a 1 second delay the retry runs.
		MainActivity.instance.handler.postDelayed(owner.retryTask, 1000);
	}

}
