/*
 * Runs the dialog's initPaypal on a new thread, so the constructor does not wait for it.
 */
package com.dalrovel.heroes.view;

final class PaypalInitThread extends Thread {

	final ChoosePayMethodView owner;

	PaypalInitThread(ChoosePayMethodView payMethodView) {
		owner = payMethodView;
	}

	@Override
	public final void run() {
		owner.initPaypal();
	}

}
