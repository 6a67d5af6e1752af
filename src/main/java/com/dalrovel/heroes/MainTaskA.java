package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;

final class MainTaskA extends BaseApiRequestDelegate {

	final MainActivity activity;

	MainTaskA(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse() {
		this.activity.hideLoading();
		// The store cache is cleared only on HTTP 200; the activity finishes either way.
		if (this.code == 200) {
			if (this.activity.packageView != null) {
				this.activity.packageView.clearStoreCache();
			}
			this.activity.finish();
		} else {
			this.activity.finish();
		}
	}
}
