/*
 * Receives billing callbacks for gem purchases made from the gem dialog, using
 * MainActivity.instance and the given Handler through the superclass. State changes show a toast
 * only for PURCHASED or CANCELED; REFUNDED and any other state have no visible effect. Request
 * results and billing support are only logged, and only when GameConfig.debugMode is set.
 */
package com.dalrovel.heroes.view.dialog;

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

final class GemPurchaseObserver extends PurchaseObserver {
	
	final GemDialog owner;

	public GemPurchaseObserver(GemDialog gemDialog, Handler handler) {
		super(MainActivity.instance, handler);
		owner = gemDialog;
	}

	@Override
	public final void onPurchaseStateChange(PurchaseState purchaseState,
			String itemId) {
		if (GameConfig.debugMode) {
			Log.i("BillingPurchaseObserver", "onPurchaseStateChange() itemId: " + itemId + " "
					+ purchaseState);
		}

		// Toasts use MainActivity.instance as their context rather than the dialog.
		if (purchaseState == PurchaseState.PURCHASED) {
			ViewUtils.showToast(R.string.stip_payment_succeeded,
					MainActivity.instance);
		} else if (purchaseState == PurchaseState.CANCELED) {
			ViewUtils.showToast(R.string.stip_payment_cancel,
					MainActivity.instance);
		} else if (purchaseState == PurchaseState.REFUNDED) {

		}
	}

	@Override
	public final void onPurchaseResult(PurchaseRequest request,
			BillingResult result) {
		if (GameConfig.debugMode) {
			Log.d("BillingPurchaseObserver", request.requestId + ": " + result);
		}
		// The result only selects which debug line is written; the user is told of the outcome
		// through onPurchaseStateChange.
		if (result == BillingResult.RESULT_OK) {
			if (GameConfig.debugMode) {
				Log.i("BillingPurchaseObserver", "purchase was successfully sent to server");
			}
		} else if (result == BillingResult.RESULT_USER_CANCELED) {
			if (GameConfig.debugMode) {
				Log.i("BillingPurchaseObserver", "user canceled purchase");
			}
		} else {
			if (GameConfig.debugMode) {
				Log.i("BillingPurchaseObserver", "purchase failed");
			}
		}
	}

	@Override
	public final void onBillingSupported(boolean supported) {
		if (GameConfig.debugMode) {
			Log.i("BillingPurchaseObserver", "supported: " + supported);
		}
	}
}
