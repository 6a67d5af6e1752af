/*
 * Routes a tap in the pay method dialog either to PayPal checkout or to an in-app purchase of the
 * product that matches the package weight. It shows a toast when billing is unsupported or the
 * purchase request fails.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class PayMethodClickListener extends SoundClickListener {

	final ChoosePayMethodView owner;

	PayMethodClickListener(ChoosePayMethodView choosePayMethodView) {
		owner = choosePayMethodView;
	}

	@Override
	public void onViewClicked(View v) {

		if (v.getId() == R.id.paypal) {
			owner.startPaypalPayment();
		} else if (v.getId() == R.id.google_check) {

			try {

				if (!owner.billingService.isSupported()) {
					ViewUtils.showToast(R.string.in_app_not_support, owner.getContext());
				} else {

					if (!owner.billingService.requestPurchase((String) ChoosePayMethodView.productIds.get(owner.payData.weight))) {
						ViewUtils.showToast(R.string.stip_payment_failed, owner.getContext());
					}

				}

			} catch (Throwable t) {
				// Any error thrown by the billing calls is reported as a failed payment, so it
				// does not leave the listener.
				ViewUtils.showToast(R.string.stip_payment_failed, owner.getContext());
			}
		}

	}

}
