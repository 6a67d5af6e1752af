package com.dalrovel.heroes;

import com.dalrovel.heroes.view.ConfirmCallback2;

final class UuidErrorRetryCallback implements ConfirmCallback2 {

	final LoadingActivity activity;

	UuidErrorRetryCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Same one-second delayed retry as the other loading callbacks.
		this.activity.handler.postDelayed(this.activity.startupTask, 1000L);
	}
}
