/*
 * Runs the PaypalActivity's startPayment when executed, so callers can post or delay that call.
 */
package com.dalrovel.heroes;

final class PaypalRunnable implements Runnable {

	final PaypalActivity activity;

	PaypalRunnable(PaypalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.startPayment();
	}
}
