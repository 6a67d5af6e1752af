/*
 * Ends the code 1 branch of EffectEndListener once the createZhongdu sprite's frame timer runs
 * out. It recycles that sprite, then shows the counts.third card on the side opposite leftToRight
 * and applies damage there if counts.third is positive. A chat line is added to the head of
 * pendingMessages. Message 0 goes to the activity handler 2500 ms later.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class EntryEndListener implements Animation.AnimationListener {
	private final ImageView view;
	private final Counts counts;
	private final boolean leftToRight;
	private final int spec;
	private final int code;
	
	final EffectEndListener endListener;
	
	EntryEndListener(EffectEndListener endListener, ImageView view,
			Counts counts, boolean leftToRight, int spec, int code) {
		this.endListener = endListener;
		
		this.view = view;
		this.counts = counts;
		this.leftToRight = leftToRight;
		this.spec = spec;
		this.code = code;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// The sprite is recycled before the card is shown so it does not stay over the board.
		endListener.spawner.handler.recycleView(view);
		
		endListener.spawner.handler.showCard(counts.third, !leftToRight);
		if (counts.third > 0) {
			endListener.spawner.handler.activity.applyDamage(counts.third, leftToRight ? false : true);
		}

		int abilityIndex = endListener.spawner.handler.activity.pickReactionText(spec - 2);
		String desc = endListener.spawner.handler.activity.getMessage(abilityIndex, spec - 2);
		String mappedDesc = endListener.spawner.handler.activity.getMessage((Integer) endListener.spawner.handler.activity.resultKeyMap.get(abilityIndex), spec - 2);
		endListener.spawner.handler.activity.pendingMessages.add(0, new ChatLine(endListener.spawner.handler.activity, spec + 1, desc, mappedDesc));
		endListener.spawner.handler.activity.messageAdapter.notifyDataSetChanged();
		
		// EffectEndListener only creates this listener for code 1, so this check does not match on
		// that path.
		if (code == 5 || code == 7)
			SoundUtil.playSound(266);

		// A 2500 ms delay leaves the chat line and card on screen before the handler gets message
		// 0.
		endListener.spawner.handler.activity.handler.sendEmptyMessageDelayed(0, 2500L);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }
}
