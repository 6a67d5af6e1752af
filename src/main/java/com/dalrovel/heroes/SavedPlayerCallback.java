/*
 * Passes the reply's status code and body unchanged to LoadingActivity.onSavedPlayerResponse,
 * which makes every decision.
 */
package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;

final class SavedPlayerCallback extends BaseApiRequestDelegate {

	final LoadingActivity activity;

	SavedPlayerCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse() {
		this.activity.onSavedPlayerResponse(this.code, this.body);
	}
}
