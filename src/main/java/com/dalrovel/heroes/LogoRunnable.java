package com.dalrovel.heroes;

final class LogoRunnable implements Runnable {

	final LogoActivity activity;

	LogoRunnable(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Moves on from the logo to the loading screen.
		this.activity.openLoadingActivity();
	}
}
