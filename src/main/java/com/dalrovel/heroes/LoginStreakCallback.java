/*
 * On a 200 reply, shows DailyBonusDialog only when gemCount is nonzero and loginStreak is 1 to 4;
 * absent fields read as 0, so no dialog is shown.
 */
package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.view.DailyBonusDialog;

final class LoginStreakCallback extends BaseApiRequestDelegate {

	final MainActivity activity;

	LoginStreakCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleResponse() {
		if (this.code == 200) {
			int gemCount = this.body.optInt("gemCount");
			int loginStreak = this.body.optInt("loginStreak");
			if ((gemCount != 0) && (loginStreak > 0) && (loginStreak <= 4)) {
				new DailyBonusDialog(this.activity, gemCount, loginStreak);
			}
		}
	}
}
