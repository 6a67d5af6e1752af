package com.dalrovel.heroes.billing;

import com.dalrovel.heroes.BillingResult;
import com.dalrovel.heroes.PurchaseState;

/**
 * Gives the observer, on its handler's thread, the store's answer to a purchase request and, when
 * the store took it, the state the purchase ended in.
 */
final class PurchaseResultRunnable implements Runnable {
	final PurchaseObserver observer;
	final PurchaseRequest request;
	final BillingResult result;
	final PurchaseState state;
	final String productId;

	PurchaseResultRunnable(PurchaseObserver observer, PurchaseRequest request, BillingResult result,
			PurchaseState state, String productId) {
		this.observer = observer;
		this.request = request;
		this.result = result;
		this.state = state;
		this.productId = productId;
	}

	@Override
	public void run() {
		// The result is delivered before the state change, so observers see the request's outcome
		// first.
		observer.onPurchaseResult(request, result);
		// Null whenever the store refused the request; then no state change is reported.
		if (state != null) {
			observer.onPurchaseStateChange(state, productId);
		}
	}
}
