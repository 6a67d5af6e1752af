/*
 * Runs LoadingActivity.connectOrRetry when posted to a handler or thread.
 */
package com.dalrovel.heroes;

/** 加载页启动Runnable */
final class ConnectRunnable implements Runnable {

	final LoadingActivity activity;

	ConnectRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.connectOrRetry();
	}
}
