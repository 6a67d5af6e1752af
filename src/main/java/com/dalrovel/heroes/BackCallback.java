/*
 * Closes the battle screen: when the battle-lost dialog is confirmed, finishes the activity held
 * by the shared CardAnimationHandler.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.BattleLostCallback;

final class BackCallback implements BattleLostCallback {
	final CardAnimationHandler handler;

	BackCallback(CardAnimationHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onConfirm() {
		this.handler.activity.finish();
	}
}
