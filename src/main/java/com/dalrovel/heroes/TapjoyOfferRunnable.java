/*
 * Builds a TapjoyAdView from the activity and the stored p value when run; TapjoyCallback posts
 * it, so it runs on the handler's thread.
 */
package com.dalrovel.heroes;

import com.tapjoy.p;
import com.dalrovel.heroes.view.TapjoyAdView;

final class TapjoyOfferRunnable implements Runnable {

	p payResult;
	final MainActivity activity;

	public TapjoyOfferRunnable(MainActivity activity, p payResult) {
		super();
		this.activity = activity;
		this.payResult = payResult;
	}

	@Override
	public final void run() {
		new TapjoyAdView(this.activity, this.payResult);
	}
}
