/*
 * Runs LogoActivity.openLoadingActivity when posted to a handler or thread.
 */
package com.dalrovel.heroes;

final class OpenLoadingRunnable implements Runnable {

	final LogoActivity activity;

	OpenLoadingRunnable(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.openLoadingActivity();
	}
}
