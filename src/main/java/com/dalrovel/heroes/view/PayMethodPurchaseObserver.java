/*
 * Reacts to billing events for the pay method dialog and is built with MainActivity and the
 * dialog's handler. Only purchase state changes reach the player: a completed purchase or a
 * cancellation shows a toast, and a refund does nothing visible. Support checks and request
 * results are only logged.
 */
package com.dalrovel.heroes.view;

import android.os.Handler;
import android.util.Log;

import com.dalrovel.heroes.BillingResult;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.PurchaseState;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.billing.PurchaseObserver;
import com.dalrovel.heroes.billing.PurchaseRequest;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * Receives billing events for this dialog; most results are only logged when debugMode is set.
 */
final class PayMethodPurchaseObserver extends PurchaseObserver {
	final ChoosePayMethodView owner;

	public PayMethodPurchaseObserver(ChoosePayMethodView choosePayMethodView, Handler handler) {
		super(MainActivity.instance, handler);
		owner = choosePayMethodView;
	}

	@Override
	public void onBillingSupported(final boolean supported) {
		if (GameConfig.debugMode) {
			Log.i("BillingPurchaseObserver", "supported: " + supported);
		}
	}

	@Override
	public void onPurchaseStateChange(final PurchaseState purchaseState, String itemId) {
		if (GameConfig.debugMode) {
			Log.i("BillingPurchaseObserver", "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
		}
		// Only PURCHASED and CANCELED produce a toast, and MainActivity.instance serves as the
		// toast context instead of the dialog.
		if (purchaseState == PurchaseState.PURCHASED) {
			ViewUtils.showToast(R.string.stip_payment_succeeded, MainActivity.instance);// purchased

		} else if (purchaseState == PurchaseState.CANCELED) {
			ViewUtils.showToast(R.string.stip_payment_cancel, MainActivity.instance);

		} else if (purchaseState == PurchaseState.REFUNDED) {
		}
	}

	@Override
	public void onPurchaseResult(final PurchaseRequest request, final BillingResult purchaseRequestResult) {
		if (GameConfig.debugMode) {
			Log.d("BillingPurchaseObserver", request.requestId + ": " + purchaseRequestResult);
		}
		// RESULT_OK is logged as the purchase having reached the server; any result other than OK
		// or a user cancel is logged as a failure.
		if (purchaseRequestResult == BillingResult.RESULT_OK) {
			if (GameConfig.debugMode) {
				Log.i("BillingPurchaseObserver", "purchase was successfully sent to server");
			}
		} else if (purchaseRequestResult == BillingResult.RESULT_USER_CANCELED) {
			if (GameConfig.debugMode) {
				Log.i("BillingPurchaseObserver", "user canceled purchase");
			}
		} else {
			if (GameConfig.debugMode) {
				Log.i("BillingPurchaseObserver", "purchase failed");
			}
		}
	}
}
