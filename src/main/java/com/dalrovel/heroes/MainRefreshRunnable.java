/*
 * Runs checkNews and then refreshBadges on MainActivity, in that order.
 */
package com.dalrovel.heroes;

final class MainRefreshRunnable implements Runnable {

	final MainActivity activity;

	MainRefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.checkNews();
		this.activity.refreshBadges();
	}
}
