package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Confirm action when coins are short: opens the harbor and closes the rank view.
 */
final class RechargeCallback implements ConfirmCallback2 {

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
