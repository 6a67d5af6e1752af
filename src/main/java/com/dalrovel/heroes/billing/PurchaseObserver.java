package com.dalrovel.heroes.billing;

import android.app.Activity;
import android.os.Handler;

import com.dalrovel.heroes.BillingResult;
import com.dalrovel.heroes.PurchaseState;

/**
 * Receives the billing store's answers. BillingService calls each method through the handler, so
 * they run on that handler's thread.
 */
public abstract class PurchaseObserver {

	/**
	 * The activity argument is not kept; only the handler is stored, and every callback is posted
	 * to it.
	 */
	final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler) {
		this.handler = handler;
	}

	/** Whether the store supports in-app billing. */
	public abstract void onBillingSupported(boolean supported);

	/** A purchase has ended in the given state. */
	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId);

	/** The store's answer to a purchase request. */
	public abstract void onPurchaseResult(PurchaseRequest request, BillingResult result);
}
