package com.dalrovel.base.retry;

final class RetryRunnable implements Runnable {

	final ConnectErrorHandler owner;

	RetryRunnable(ConnectErrorHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Shows the dialog again only while the network stays unavailable.
		owner.showRetryDialog();
	}
}
