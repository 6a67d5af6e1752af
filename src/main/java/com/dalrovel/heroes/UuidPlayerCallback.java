/*
 * Passes the reply's status code and body unchanged to LoadingActivity.onUuidPlayerResponse, which
 * makes every decision.
 */
package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;

final class UuidPlayerCallback extends BaseApiRequestDelegate {

	final LoadingActivity activity;

	UuidPlayerCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse() {
		this.activity.onUuidPlayerResponse(this.code, this.body);
	}
}
