/*
 * Runs LoadingActivity.loadServerData when posted to a handler or thread.
 */
package com.dalrovel.heroes;

final class LoadServerDataRunnable implements Runnable {

	final LoadingActivity activity;

	LoadServerDataRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.loadServerData();
	}
}
