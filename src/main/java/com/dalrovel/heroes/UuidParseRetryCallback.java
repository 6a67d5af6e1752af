/*
 * When confirmed, runs the loading activity's startupTask again through its handler after a
 * one-second delay.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.YesNoCallback;

final class UuidParseRetryCallback implements YesNoCallback {

	final LoadingActivity activity;

	UuidParseRetryCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		this.activity.handler.postDelayed(this.activity.startupTask, 1000L);
	}
}
