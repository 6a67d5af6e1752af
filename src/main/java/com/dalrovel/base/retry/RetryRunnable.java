package com.dalrovel.base.retry;

final class RetryRunnable implements Runnable {

	final ConnectErrorHandler owner;

	RetryRunnable(ConnectErrorHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Shows the dialog again while the network stays unavailable, or else sends the request again.
		owner.retryWhenOnline();
	}
}
