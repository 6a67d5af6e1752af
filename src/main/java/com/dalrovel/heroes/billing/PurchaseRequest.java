package com.dalrovel.heroes.billing;

/**
 * One purchase request sent to the billing store; the observers log its id with the result.
 */
public final class PurchaseRequest {

	/**
	 * Assigned by BillingService from a counter that starts at 1.
	 */
	public final long requestId;

	PurchaseRequest(long requestId) {
		this.requestId = requestId;
	}
}
