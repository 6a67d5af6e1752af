package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Runs when the player confirms a quick resume after running out of attacks. It opens store dialog
 * 3.
 */
final class HarborQuickResumeCallback implements YesNoCallback {
	final HarborConfirmView harborView;

	HarborQuickResumeCallback(HarborConfirmView harborView) {
		this.harborView = harborView;
	}

	@Override
	public void onConfirm() {
		// Unlike the boss and attack callbacks, this one leaves the harbor dialog open and only
		// refreshes it.
		MainActivity.instance.showStoreDialog(3);

		// The package view may not exist yet, so the refresh is skipped when it is null.
		if (MainActivity.instance.harborDialog != null)
			MainActivity.instance.harborDialog.refreshContent();
	}
}
