/*
 * When confirmed, posts the loading activity's startupTask on its handler to run again after one
 * second.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.YesNoCallback;

/** 重试确认框回调 */
final class NetworkRetryCallback implements YesNoCallback {

	final LoadingActivity activity;

	NetworkRetryCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		this.activity.handler.postDelayed(this.activity.startupTask, 1000L);
	}

}
