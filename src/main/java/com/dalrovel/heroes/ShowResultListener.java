/*
 * Ends the left attacker's chain for counts.second 5 or 7. After the effect on animRight, it
 * clears that view, shows the card, applies damage with side false, posts a defenseTexts or
 * dodgedTexts line and plays sound 266. It then schedules message what 0 after 2.5 s.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.RandomUtil;
import com.dalrovel.heroes.util.SoundUtil;

final class ShowResultListener implements Animation.AnimationListener {
	final RotateEndListener outer;
	private final Counts counts;
	private final boolean fromLeft;
	private final int position;

	ShowResultListener(RotateEndListener outer, Counts counts, boolean fromLeft, int position) {
		this.outer = outer;
		this.counts = counts;
		this.fromLeft = fromLeft;
		this.position = position;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		outer.outer.handler.activity.animRight.clearAnimation();
		outer.outer.handler.activity.animRight.setBackgroundDrawable(null);

		outer.outer.handler.showCard(this.counts.third, !this.fromLeft);

		if (this.counts.third > 0)
			outer.outer.handler.activity.applyDamage(this.counts.third, false);

		// Stays 0 unless counts.second is 5 or 7. RotateEndListener starts this listener only for
		// those two values, so one branch always applies.
		int responceId = 0;
		if (this.counts.second == 5)
			responceId = RandomUtil.randomElement(outer.outer.handler.activity.defenseTexts);
		else if (this.counts.second == 7)
			responceId = RandomUtil.randomElement(outer.outer.handler.activity.dodgedTexts);

		// Both texts resolve for step index position - 2; the second uses the id that resultKeyMap
		// links to the first.
		String text1 = outer.outer.handler.activity.getMessage(responceId, this.position - 2);
		String text2 = outer.outer.handler.activity.getMessage(
                (Integer) outer.outer.handler.activity.resultKeyMap.get(responceId), this.position - 2);
		outer.outer.handler.activity.pendingMessages.add(0, new ChatLine(
                outer.outer.handler.activity, this.position + 1, text1, text2));
		outer.outer.handler.activity.messageAdapter.notifyDataSetChanged();
		SoundUtil.playSound(266);
		outer.outer.handler.activity.handler.sendEmptyMessageDelayed(0, 2500L);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}

}
