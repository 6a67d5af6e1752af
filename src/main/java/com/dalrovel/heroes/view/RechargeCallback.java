package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Confirm action when coins are short: opens the gem dialog and closes the boss list.
 */
final class RechargeCallback implements YesNoCallback {

	final AttackBossClickListener owner;

	RechargeCallback(AttackBossClickListener attackButtonListener) {
		owner = attackButtonListener;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showGemDialog();
		// bossListDialog is not null-checked here.
		MainActivity.instance.bossListDialog.dismiss();
	}
}
