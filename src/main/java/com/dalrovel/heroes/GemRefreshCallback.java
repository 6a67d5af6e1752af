/*
 * Does nothing unless the reply code is 200. It then sets the gem count from the body's gemCount
 * unless that is negative, and an absent field reads as 0 and so sets it to 0. It shows a toast
 * when sessionCounter is positive, resets AppBase.initialized and sessionCounter, and displays the
 * gem total.
 */
package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.util.ViewUtils;

final class GemRefreshCallback extends BaseApiRequestDelegate {

	final MainActivity activity;

	GemRefreshCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleResponse() {
		if (this.code != 200) {
			return;
		}
		int gemCount = this.body.optInt("gemCount", 0);
		if (gemCount >= 0) {
			GameConfig.state.gemCount = gemCount;
		}

		if (AppBase.sessionCounter > 0) {
			ViewUtils.showToastText(this.activity.getString(
					R.string.cross_get_gold_free, Integer
							.valueOf(AppBase.sessionCounter)),
					this.activity);
		}

		AppBase.initialized = false;
		AppBase.sessionCounter = 0;
		this.activity.goldCountText.setText(String.valueOf(GameConfig.state.gemCount));
	}
}
