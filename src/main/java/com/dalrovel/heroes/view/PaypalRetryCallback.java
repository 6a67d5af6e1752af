/*
 * Yes action of the PayPal retry dialog: it shows loading and runs initPaypal again on a new
 * PaypalRetryThread.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

final class PaypalRetryCallback implements YesNoCallback {
	final ChoosePayMethodView owner;

	PaypalRetryCallback(ChoosePayMethodView payMethodView) {
		owner = payMethodView;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showLoading();

		Thread t = new PaypalRetryThread(this);
		t.start();
	}
}
