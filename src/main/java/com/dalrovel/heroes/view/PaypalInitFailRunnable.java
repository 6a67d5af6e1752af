/*
 * Posted when PayPal init fails: it hides the loading indicator, opens the retry dialog and shows
 * the same failure message in the gem dialog.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

final class PaypalInitFailRunnable implements Runnable {
	final ChoosePayMethodView owner;

	PaypalInitFailRunnable(ChoosePayMethodView payMethodView) {
		owner = payMethodView;
	}

	@Override
	public final void run() {
		MainActivity.instance.hideLoading();
		owner.showPaypalInitFailure();
		MainActivity.instance.gemDialog.showMessage(R.string.fail_tip_init_paypal);
	}
}
