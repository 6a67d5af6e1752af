/*
 * Finishes an effect when the blink timer that EffectEndListener starts for codes 5 and 7 runs
 * out. Both card views are cleared, the card for counts.third is shown on the side opposite
 * leftToRight, and damage is applied there when counts.third is positive. A chat line then goes to
 * the head of pendingMessages. Message 0 is posted to the activity handler 2500 ms later.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class ClearBoardListener implements Animation.AnimationListener {
	private final Counts counts;
	private final boolean leftToRight;
	private final int spec;
	private final int code;
	
	/**
	 * Only route to the handler and activity, reached through endListener.spawner.
	 */
	final EffectEndListener endListener;
	
	ClearBoardListener(EffectEndListener endListener,
			Counts counts, boolean leftToRight, int spec, int code) {
		this.endListener = endListener;
		
		this.counts = counts;
		this.leftToRight = leftToRight;
		this.spec = spec;
		this.code = code;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Both sides are cleared so that neither card view keeps a frame drawable or animation.
		endListener.spawner.handler.activity.animLeft.clearAnimation();
		endListener.spawner.handler.activity.animLeft.setBackgroundDrawable(null);
		endListener.spawner.handler.activity.animRight.clearAnimation();
		endListener.spawner.handler.activity.animRight.setBackgroundDrawable(null);
		
		endListener.spawner.handler.showCard(counts.third, !leftToRight);
		if (counts.third > 0) {
			// The flag passed here is !leftToRight, matching the side passed to showCard.
			endListener.spawner.handler.activity.applyDamage(counts.third, leftToRight ? false : true);
		}

		// spec 3 gives lookup index 1 and a line tagged 4. The second text uses the key mapped
		// from the picked index by resultKeyMap.
		int abilityIndex = endListener.spawner.handler.activity.pickReactionText(spec - 2);
		String desc = endListener.spawner.handler.activity.getMessage(abilityIndex, spec - 2);
		String mappedDesc = endListener.spawner.handler.activity.getMessage((Integer) endListener.spawner.handler.activity.resultKeyMap.get(abilityIndex), spec - 2);
		endListener.spawner.handler.activity.pendingMessages.add(0, new ChatLine(endListener.spawner.handler.activity, spec + 1, desc, mappedDesc));
		// The list behind the adapter changed, so the adapter must redraw.
		endListener.spawner.handler.activity.messageAdapter.notifyDataSetChanged();
		
		if (code == 5 || code == 7)
			SoundUtil.playSound(266);

		endListener.spawner.handler.activity.handler.sendEmptyMessageDelayed(0, 2500L);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }
}
