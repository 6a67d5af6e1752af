package com.dalrovel.heroes;

import com.dalrovel.heroes.view.ConfirmCallback2;

final class SavedIdErrorRetryCallback implements ConfirmCallback2 {

	final LoadingActivity activity;

	SavedIdErrorRetryCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Confirming schedules startup again after one second.
		this.activity.handler.postDelayed(this.activity.startupTask, 1000L);
	}
}
