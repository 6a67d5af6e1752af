package com.dalrovel.heroes;

import com.dalrovel.heroes.view.ConfirmCallback2;

final class SavedIdParseRetryCallback implements ConfirmCallback2 {

	final LoadingActivity activity;

	SavedIdParseRetryCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Confirm reposts startup with a one-second delay.
		this.activity.handler.postDelayed(this.activity.startupTask, 1000L);
	}
}
