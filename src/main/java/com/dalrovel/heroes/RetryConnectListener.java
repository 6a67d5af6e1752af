package com.dalrovel.heroes;

import com.dalrovel.heroes.view.ConfirmCallback2;

final class RetryConnectListener implements ConfirmCallback2 {

	final PlayerRefreshCallback parent;

	RetryConnectListener(PlayerRefreshCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		// Retries after two seconds.
		this.parent.activity.handler.postDelayed(this.parent.activity.playerRefreshTask, 2000);
	}
}
