package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Confirm action when no attacks remain for a player target: opens store dialog 3 and closes the
 * attack list if one is open.
 */
final class AttackUserQuickResumeCallback implements YesNoCallback {
	
	final AttackButtonListener owner;
	
	AttackUserQuickResumeCallback(AttackButtonListener buttonListener){
		owner = buttonListener;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showStoreDialog(3);
		// The attack list may already be closed, so it is dismissed only when present.
		if (MainActivity.instance.attackListDialog != null) {
			MainActivity.instance.attackListDialog.dismiss();
		}
	}
}
