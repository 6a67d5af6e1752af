package com.dalrovel.heroes.billing;

/**
 * Holds the observer that billing answers go to; the last one registered receives them.
 */
public final class PurchaseObserverRegistry {

	/**
	 * Static, so one observer serves the whole process; registering replaces it, and registering
	 * null stops delivery.
	 */
	static PurchaseObserver observer;

	private PurchaseObserverRegistry() {
	}

	public static synchronized void register(PurchaseObserver purchaseObserver) {
		observer = purchaseObserver;
	}

	static synchronized PurchaseObserver current() {
		return observer;
	}
}
