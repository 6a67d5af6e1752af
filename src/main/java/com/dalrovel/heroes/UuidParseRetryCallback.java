package com.dalrovel.heroes;

import com.dalrovel.heroes.view.ConfirmCallback2;

final class UuidParseRetryCallback implements ConfirmCallback2 {

	final LoadingActivity activity;

	UuidParseRetryCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Retries startup after one second on confirm.
		this.activity.handler.postDelayed(this.activity.startupTask, 1000L);
	}
}
