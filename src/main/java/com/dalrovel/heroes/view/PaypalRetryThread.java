/*
 * Reruns initPaypal, on this thread, for the dialog behind the retry callback.
 */
package com.dalrovel.heroes.view;

final class PaypalRetryThread extends Thread {
	final PaypalRetryCallback owner;

	PaypalRetryThread(PaypalRetryCallback paypalRetryCallback) {
		owner = paypalRetryCallback;
	}

	@Override
	public final void run() {
		owner.owner.initPaypal();
	}
}
