/*
 * When confirmed, posts the loading activity's startupTask on its handler to run again after 1000
 * ms.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.YesNoCallback;

final class SavedIdParseRetryCallback implements YesNoCallback {

	final LoadingActivity activity;

	SavedIdParseRetryCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		this.activity.handler.postDelayed(this.activity.startupTask, 1000L);
	}
}
