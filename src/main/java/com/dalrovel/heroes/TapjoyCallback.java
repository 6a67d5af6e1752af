/*
 * Registered by TapjoyInitRunnable: the p overload posts a TapjoyOfferRunnable to the main
 * activity's handler, and the String overload only logs the error under error_main.
 */
package com.dalrovel.heroes;

import android.util.Log;

import com.tapjoy.o;
import com.tapjoy.p;

final class TapjoyCallback implements o {

	final TapjoyInitRunnable parent;

	TapjoyCallback(TapjoyInitRunnable parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void a(p offer) {
		this.parent.activity.handler.post(new TapjoyOfferRunnable(
				this.parent.activity, offer));
	}

	@Override
	public final void a(String error) {
		Log.e("error_main", error);
	}
}
