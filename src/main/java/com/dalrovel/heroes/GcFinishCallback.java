/*
 * When the dismiss listener fires, finishes the handler's activity and then requests a garbage
 * collection pass with System.gc.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.view.DismissListener;

final class GcFinishCallback implements DismissListener {
	final CardAnimationHandler handler;

	GcFinishCallback(CardAnimationHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onDismiss() {
		this.handler.activity.finish();
		System.gc();
	}
}
