package com.dalrovel.heroes;

final class LoadingRunnableC implements Runnable {

	final LoadingActivity activity;

	LoadingRunnableC(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Opens the main screen when run.
		this.activity.openMainActivity();
	}
}
