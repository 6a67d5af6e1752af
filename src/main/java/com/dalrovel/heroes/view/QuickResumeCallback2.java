package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Confirm action when no attacks remain: opens gift dialog 3 and closes the rank view if it is
 * open.
 */
final class QuickResumeCallback2 implements ConfirmCallback2 {

	final AttackBossClickListener owner;

	QuickResumeCallback2(AttackBossClickListener attackButtonListener) {
		owner = attackButtonListener;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showStoreDialog(3);
		if (MainActivity.instance.bossListDialog != null) {
			MainActivity.instance.bossListDialog.dismiss();
		}
	}
}
