/*
 * Makes a sequence of calls on Tapjoy's e, then registers a TapjoyCallback that can reach this
 * runnable's activity.
 */
package com.dalrovel.heroes;

import com.tapjoy.e;

final class TapjoyInitRunnable implements Runnable {

	final MainActivity activity;

	TapjoyInitRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		e.a();
		e.c();
		e.a();
		e.a(new TapjoyCallback(this));
	}
}
