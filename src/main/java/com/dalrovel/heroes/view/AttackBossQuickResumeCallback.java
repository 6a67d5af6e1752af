package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Confirm action when no attacks remain: opens store dialog 3 and closes the boss list if it is
 * open.
 */
final class AttackBossQuickResumeCallback implements YesNoCallback {

	final AttackBossClickListener owner;

	AttackBossQuickResumeCallback(AttackBossClickListener attackButtonListener) {
		owner = attackButtonListener;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showStoreDialog(3);
		// The boss list may already be closed, so it is dismissed only when present.
		if (MainActivity.instance.bossListDialog != null) {
			MainActivity.instance.bossListDialog.dismiss();
		}
	}
}
