package com.dalrovel.heroes;

import com.dalrovel.heroes.view.EventCloseListener;

/**
 * Closing the promotion view continues with loading the featured app.
 */
final class PromotionCloseListener implements EventCloseListener {

	final PromotionCallback parent;

	PromotionCloseListener(PromotionCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onClose() {
		// The same step PromotionCallback takes when there is no promotion, so both paths end
		// here.
		this.parent.activity.loadFeaturedApp();
	}
}
