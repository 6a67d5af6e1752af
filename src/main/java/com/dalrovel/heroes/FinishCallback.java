/*
 * When the rewards view calls onClose, finishes the activity owned by the given
 * CardAnimationHandler, ending the screen.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.RewardsCallback;

final class FinishCallback implements RewardsCallback {
	final CardAnimationHandler handler;

	FinishCallback(CardAnimationHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClose() {
		this.handler.activity.finish();
	}
}
