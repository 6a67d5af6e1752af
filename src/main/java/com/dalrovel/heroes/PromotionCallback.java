package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.data.Promotion;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.view.EventView;

/**
 * Shows a promotion when the reply has one. In every other case, a failed request included, it
 * goes straight to loading the featured app.
 */
final class PromotionCallback extends BaseApiRequestDelegate {

	final MainActivity activity;

	PromotionCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleResponse() {
		if (this.code == 200) {
			Promotion promotion = ResponseParser.parsePromotion(this.body);
			if (promotion != null) {
				// The close listener keeps this callback and reaches the activity through it.
				new EventView(this.activity, promotion,
						new PromotionCloseListener(this));
				// When a promotion is shown, the featured app loads only after the event view is closed.
				return;
			}
		}

		// Reached on a failed request too, so startup goes on without a promotion.
		this.activity.loadFeaturedApp();
	}
}
