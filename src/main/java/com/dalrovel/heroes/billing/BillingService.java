package com.dalrovel.heroes.billing;

import android.content.Context;

import com.dalrovel.billingstub.BillingStore;
import com.dalrovel.heroes.BillingResult;
import com.dalrovel.heroes.PurchaseState;

/**
 * Sends billing requests to the store and passes its answers to the registered PurchaseObserver
 * on the observer's handler. Without a context the store cannot be reached.
 */
public class BillingService {

	/**
	 * Shared by all instances and guarded by the class lock, so ids stay unique across threads;
	 * the first id is 1.
	 */
	private static long nextRequestId = 1;

	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Asks the store whether in-app billing is supported and tells the observer the answer.
	 */
	public boolean isSupported() {
		// Without a context the answer is false without asking the store, and the observer is
		// still told.
		boolean supported = context != null
				&& BillingStore.isBillingSupported(context.getPackageName());
		PurchaseObserver observer = PurchaseObserverRegistry.current();
		// With no observer registered the answer is dropped; only the return value carries it.
		if (observer != null) {
			observer.handler.post(new BillingSupportedRunnable(observer, supported));
		}
		return supported;
	}

	/**
	 * Sends a purchase request for the product. The observer gets the request's result and, when
	 * the store took the request, the state the purchase ended in. Returns whether the store took
	 * the request.
	 */
	public boolean requestPurchase(String productId) {
		PurchaseRequest request;
		synchronized (BillingService.class) {
			// The id is taken even when the request then fails, so the ids seen by the observer
			// can have gaps.
			request = new PurchaseRequest(nextRequestId++);
		}
		BillingResult result;
		if (context == null) {
			result = BillingResult.RESULT_SERVICE_UNAVAILABLE;
		} else {
			result = BillingResult.fromIndex(BillingStore.requestPurchase(
					context.getPackageName(), productId));
		}
		PurchaseState state;
		// The state is read only when the store took the request; otherwise the observer gets no
		// state change.
		if (result == BillingResult.RESULT_OK) {
			state = PurchaseState.fromIndex(BillingStore.purchaseState(productId));
		} else {
			state = null;
		}

		PurchaseObserver observer = PurchaseObserverRegistry.current();
		if (observer != null) {
			observer.handler.post(new PurchaseResultRunnable(observer, request, result, state, productId));
		}
		return result == BillingResult.RESULT_OK;
	}
}
