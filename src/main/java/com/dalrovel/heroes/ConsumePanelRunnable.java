/*
 * Creates the consume panel over consumeTimeLayout on the first run and reuses it afterwards,
 * refreshing its list each time.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.store.ConsumeListPanel;

final class ConsumePanelRunnable implements Runnable {

	final MainActivity activity;

	ConsumePanelRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.consumePanel == null) {
			this.activity.consumePanel = new ConsumeListPanel(this.activity.consumeTimeLayout);
		}

		this.activity.consumePanel.refreshList();
	}
}
