package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;

final class LoadingTask extends BaseApiRequestDelegate {

	final LoadingActivity activity;

	LoadingTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse() {
		// Passes the response code and body on to the activity.
		this.activity.handleServerResponse(this.code, this.body);
	}
}
