package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;

final class LoadingTaskB extends BaseApiRequestDelegate {

	final LoadingActivity activity;

	LoadingTaskB(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse() {
		// Sends the response to the second server handler.
		this.activity.handleServerResponseB(this.code, this.body);
	}
}
