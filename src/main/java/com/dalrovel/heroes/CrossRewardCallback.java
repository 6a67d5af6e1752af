package com.dalrovel.heroes;

import android.content.Intent;

import com.dalrovel.base.BaseApiRequestDelegate;

/**
 * Handles the cross-promotion reward reply; only a 200 response with a positive gemCount has any
 * effect.
 */
final class CrossRewardCallback extends BaseApiRequestDelegate {

	final MainActivity activity;

	CrossRewardCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleResponse() {
		switch (this.code) {
			case 200:
				int gemCount = this.body.optInt("gemCount", 0);
				if (gemCount <= 0) {
					break;
				}

				// The cross reward is marked done before the broadcast, so only a positive gem
				// grant counts as completion.
				AppBase.instance.setCrossDone();
				String srcAppId = this.body.optString("srcAppId", "");
				// Receivers of the "com.dalrovel.cross" action get the source app id (empty if absent)
				// and the gem count.
				Intent intent = new Intent();
				intent.setAction("com.dalrovel.cross").putExtra("appId", srcAppId).putExtra(
						"gemCount", gemCount);
				this.activity.sendBroadcast(intent);
				break;
		}
	}
}
