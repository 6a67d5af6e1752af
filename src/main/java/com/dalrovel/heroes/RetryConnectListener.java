/*
 * When confirmed, posts MainActivity's playerRefreshTask on its handler to run after 2000 ms, a
 * longer delay than the loading retries use.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.YesNoCallback;

final class RetryConnectListener implements YesNoCallback {

	final PlayerRefreshCallback parent;

	RetryConnectListener(PlayerRefreshCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		this.parent.activity.handler.postDelayed(this.parent.activity.playerRefreshTask, 2000);
	}
}
