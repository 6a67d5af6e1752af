/*
 * Runs MainActivity's static runStartupTasks on a separate thread once the thread is started.
 */
package com.dalrovel.heroes;

final class StartupThread extends Thread {

	final MainActivity activity;

	StartupThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		MainActivity.runStartupTasks();
	}
}
