package com.dalrovel.heroes;

final class LoadingRunnableB implements Runnable {

	final LoadingActivity activity;

	LoadingRunnableB(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Loads server data when run.
		this.activity.loadServerData();
	}
}
