package com.dalrovel.heroes;

import com.flurry.android.c;
import com.payment.sdk.init.InitListener;
import com.dalrovel.heroes.view.ChoosePayMethodView;

import java.io.Serializable;

/**
 * Stores the PayPal init tag as ChoosePayMethodView's drt token. A failed init sets it to null, so
 * a null tag means payment is unavailable.
 */
public final class PayPayCallback implements InitListener, Serializable {

	@Override
	public final void onInitFailed() {
		ChoosePayMethodView.drtToken = null;
		c.a("INIT_PAYPAY_FAIL");
	}

	@Override
	public final void onInitSucceeded(String tag) {
		ChoosePayMethodView.drtToken = tag;
	}
}
