/*
 * Rewards callback that, on close, finishes the activity reached through the CardAnimationHandler
 * passed at construction.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.RewardsCallback;

final class CloseCallback implements RewardsCallback {
	final CardAnimationHandler handler;

	CloseCallback(CardAnimationHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClose() {
		this.handler.activity.finish();
	}
}
