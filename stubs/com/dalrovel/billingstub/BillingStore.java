/*
 * Plain stand-in for the app store's in-app billing service, which cannot be had. It is not a
 * rebuild: it takes purchase requests for com.dalrovel.heroes.billing.BillingService and answers
 * them unpaid. By default billing is supported and every purchase ends canceled; it never reports
 * a purchase as made. Only a test's own call to setAnswer may make it answer otherwise.
 */
package com.dalrovel.billingstub;

import android.util.Log;

public final class BillingStore {

	/** Response codes, in the store's numbering. */
	public static final int RESULT_OK = 0;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;
	public static final int RESULT_ITEM_UNAVAILABLE = 4;

	/** Purchase states, in the store's numbering. */
	public static final int STATE_PURCHASED = 0;
	public static final int STATE_CANCELED = 1;
	public static final int STATE_REFUNDED = 2;

	private static final String TAG = "billing-stub";

	private static boolean supported = true;
	private static int purchaseState = STATE_CANCELED;

	private BillingStore() {
	}

	/**
	 * For tests only: whether billing is supported and the state every accepted purchase ends in.
	 * Nothing in the app or its start command calls this.
	 */
	public static synchronized void setAnswer(boolean billingSupported, int state) {
		supported = billingSupported;
		purchaseState = state;
	}

	public static synchronized boolean isBillingSupported(String packageName) {
		Log.i(TAG, packageName + ": billing supported " + supported);
		return supported;
	}

	/**
	 * Takes a purchase request and returns its response code: billing unavailable when billing is
	 * not supported, item unavailable for a missing product id, otherwise OK.
	 */
	public static synchronized int requestPurchase(String packageName, String productId) {
		int code;
		if (!supported) {
			code = RESULT_BILLING_UNAVAILABLE;
		} else if (productId == null || productId.length() == 0) {
			code = RESULT_ITEM_UNAVAILABLE;
		} else {
			code = RESULT_OK;
		}
		Log.i(TAG, packageName + ": purchase request " + productId + " -> response " + code);
		return code;
	}

	/** The state that an accepted purchase request ends in; canceled unless a test set another. */
	public static synchronized int purchaseState(String productId) {
		Log.i(TAG, "purchase " + productId + " ended in state " + purchaseState);
		return purchaseState;
	}
}
