package com.dalrovel.heroes.billing;

/**
 * Tells the observer, on its handler's thread, whether the store supports in-app billing.
 */
final class BillingSupportedRunnable implements Runnable {
	final PurchaseObserver observer;
	/**
	 * Captured at post time; each isSupported call posts its own runnable.
	 */
	final boolean supported;

	BillingSupportedRunnable(PurchaseObserver observer, boolean supported) {
		this.observer = observer;
		this.supported = supported;
	}

	@Override
	public void run() {
		observer.onBillingSupported(supported);
	}
}
