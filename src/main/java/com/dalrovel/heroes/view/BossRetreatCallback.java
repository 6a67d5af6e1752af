package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Confirm action for retreating from a boss: opens gift dialog 3 and closes the notice view if one
 * is open.
 */
final class BossRetreatCallback implements ConfirmCallback2 {
	
	final AttackButtonListener owner;
	
	BossRetreatCallback(AttackButtonListener buttonListener){
		owner = buttonListener;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showStoreDialog(3);
		if (MainActivity.instance.attackListDialog != null) {
			MainActivity.instance.attackListDialog.dismiss();
		}
	}
}
