/*
 * Runs LoadingActivity.openMainActivity when posted to a handler or thread.
 */
package com.dalrovel.heroes;

final class OpenMainRunnable implements Runnable {

	final LoadingActivity activity;

	OpenMainRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.openMainActivity();
	}
}
