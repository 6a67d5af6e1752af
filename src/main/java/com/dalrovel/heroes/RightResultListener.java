/*
 * Ends the right attacker's chain when counts.first is 1. Once the hit effect on animLeft ends, it
 * clears that view, shows the card for counts.third, applies damage with side true, posts a
 * beatedTexts line and schedules message what 0 after 2.5 s. Unlike RightResultAltListener, it
 * plays no sound.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.RandomUtil;

final class RightResultListener implements Animation.AnimationListener {
	final RotateRightEndListener outer;

	private final Counts counts;
	private final boolean fromLeft;
	private final int position;

	RightResultListener(RotateRightEndListener rotateRightEndListener, Counts counts, boolean paramBoolean, int position) {
		this.outer = rotateRightEndListener;
		this.counts = counts;
		this.fromLeft = paramBoolean;
		this.position = position;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		outer.outer.handler.activity.animLeft.clearAnimation();
		outer.outer.handler.activity.animLeft.setBackgroundDrawable(null);

		outer.outer.handler.showCard(this.counts.third, !this.fromLeft);

		// Only a positive counts.third applies damage.
		if (this.counts.third > 0)
			outer.outer.handler.activity.applyDamage(this.counts.third, true);

		int i = RandomUtil.randomElement(outer.outer.handler.activity.beatedTexts);
		String str2 = outer.outer.handler.activity.getMessage(i, this.position - 2);
		String str3 = outer.outer.handler.activity.getMessage(
                (Integer) outer.outer.handler.activity.resultKeyMap.get(i), this.position - 2);
		// The line is inserted at index 0 so the newest comes first; the adapter refresh makes it
		// appear.
		outer.outer.handler.activity.pendingMessages.add(0, new ChatLine(
                outer.outer.handler.activity, this.position + 1, str2, str3));
		outer.outer.handler.activity.messageAdapter.notifyDataSetChanged();
		outer.outer.handler.activity.handler.sendEmptyMessageDelayed(0, 2500L);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}
}
