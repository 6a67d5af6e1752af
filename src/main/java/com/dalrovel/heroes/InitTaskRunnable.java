package com.dalrovel.heroes;

import com.dalrovel.heroes.store.ConsumeListPanel;

/**
 * Creates the consume timer panel on first run and refreshes its list on every run.
 */
final class InitTaskRunnable implements Runnable {

	final MainActivity activity;

	InitTaskRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The panel is created lazily and reused after that.
		if (this.activity.consumeTimer == null) {
			this.activity.consumeTimer = new ConsumeListPanel(this.activity.consumeTimeLayout);
		}

		this.activity.consumeTimer.refreshList();
	}
}
