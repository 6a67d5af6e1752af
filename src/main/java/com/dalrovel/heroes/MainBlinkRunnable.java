/*
 * Starts the activity's crossAnim when it is set and not yet running, so a running animation is
 * not restarted.
 */
package com.dalrovel.heroes;

final class MainBlinkRunnable implements Runnable {

	final MainVersionTask parent;

	MainBlinkRunnable(MainVersionTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (this.parent.activity.crossAnim != null && !this.parent.activity.crossAnim.isRunning()) {
			this.parent.activity.crossAnim.start();
		}
	}
}
