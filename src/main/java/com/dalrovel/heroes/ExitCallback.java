/*
 * Finishes the handler's activity when the rewards view reports onClose, the same action
 * CloseCallback and FinishCallback take.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.RewardsCallback;

final class ExitCallback implements RewardsCallback {
	final CardAnimationHandler handler;

	ExitCallback(CardAnimationHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClose() {
		this.handler.activity.finish();
	}
}
