/*
 * Handles the logout reply. It hides the loading view and clears the store dialog's cache only on
 * status 200 when that dialog exists. It finishes MainActivity in every case.
 */
package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;

final class LogoutCallback extends BaseApiRequestDelegate {

	final MainActivity activity;

	LogoutCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse() {
		this.activity.hideLoading();
		if (this.code == 200) {
			if (this.activity.storeDialog != null) {
				this.activity.storeDialog.clearStoreCache();
			}
			this.activity.finish();
		} else {
			this.activity.finish();
		}
	}
}
