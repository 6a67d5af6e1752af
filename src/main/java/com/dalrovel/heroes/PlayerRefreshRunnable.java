/*
 * Calls the activity's fetchPlayerData when run, so the fetch can be posted or scheduled.
 */
package com.dalrovel.heroes;

final class PlayerRefreshRunnable implements Runnable {

	final MainActivity activity;

	PlayerRefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.fetchPlayerData();
	}
}
