/*
 * Ends the right attacker's chain for counts.first values 5 and 7. After the effect on animLeft
 * finishes, it clears that view, shows the card, applies damage with side true, posts a chat line
 * and plays sound 266. It then schedules message what 0 after 2.5 s.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.RandomUtil;
import com.dalrovel.heroes.util.SoundUtil;

final class RightResultAltListener implements Animation.AnimationListener {
	final RotateRightEndListener outer;

	private final Counts counts;
	private final boolean fromLeft;
	private final int position;

	RightResultAltListener(RotateRightEndListener paramRotateRightEndListener, Counts paramCounts, boolean paramBoolean, int paramInt) {
		this.outer = paramRotateRightEndListener;
		this.counts = paramCounts;
		this.fromLeft = paramBoolean;
		this.position = paramInt;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		outer.outer.handler.activity.animLeft.clearAnimation();
		outer.outer.handler.activity.animLeft.setBackgroundDrawable(null);
		outer.outer.handler.showCard(this.counts.third, !this.fromLeft);
		// A zero or negative counts.third skips damage but not the card.
		if (this.counts.third > 0)
			(outer.outer.handler.activity).applyDamage(this.counts.third, true);
		int i;
		// RotateRightEndListener starts this listener only for 5 or 7, so the else branch covers 7
		// and picks from dodgedTexts.
		if (this.counts.first == 5) {
			i = RandomUtil.randomElement(outer.outer.handler.activity.defenseTexts);
		} else {
			i = RandomUtil.randomElement(outer.outer.handler.activity.dodgedTexts);
		}
		// Text ids resolve for step index position - 2, and resultKeyMap supplies the id of the
		// second line.
		String str2 = outer.outer.handler.activity.getMessage(i, this.position - 2);
		String str3 = outer.outer.handler.activity.getMessage((Integer) outer.outer.handler.activity.resultKeyMap.get(i),
				this.position - 2);
		outer.outer.handler.activity.pendingMessages.add(0, new ChatLine(
                outer.outer.handler.activity, this.position + 1, str2, str3));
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
