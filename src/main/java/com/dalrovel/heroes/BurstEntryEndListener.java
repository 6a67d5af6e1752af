/*
 * Finishes one attack step when its burst animation ends. It frees the flying effect view, reveals
 * the card and damage for counts.third, queues a chat line and schedules the next step. All
 * activity state is reached through outer.spawner.handler, the shared CardAnimationHandler.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class BurstEntryEndListener implements Animation.AnimationListener {
	final BurstEndListener outer;
	private final ImageView imageView;
	private final Counts counts;
	private final boolean fromLeft;
	private final int position;
	private final int animType;

	BurstEntryEndListener(BurstEndListener listener, ImageView imageView, Counts counts, boolean fromLeft, int position, int animType) {
		this.outer = listener;
		this.imageView = imageView;
		this.counts = counts;
		this.fromLeft = fromLeft;
		this.position = position;
		this.animType = animType;
	}

	// called after animation completed for a result
	@Override
	public final void onAnimationEnd(Animation animation) {
		// The flying effect view is handed back to handler.recycleView before the result is shown.
		outer.spawner.handler.recycleView(this.imageView);

		// show card and apply damage
		outer.spawner.handler.showCard(this.counts.third, !this.fromLeft);

		// Damage is applied only for a positive counts.third, but the card is shown even for 0.
		// The side flag equals !fromLeft, the same value given to showCard.
		if (this.counts.third > 0) {
			(this.outer.spawner.handler.activity).applyDamage(this.counts.third, this.fromLeft ? false : true);
		}

		// show chat text
		int responceId = this.outer.spawner.handler.activity.pickReactionText(this.position - 2);
		String text = this.outer.spawner.handler.activity.getMessage(responceId, this.position - 2);
		String stageText = this.outer.spawner.handler.activity.getMessage(
                this.outer.spawner.handler.activity.resultKeyMap.get(responceId), this.position - 2);
		this.outer.spawner.handler.activity.pendingMessages.add(0, new ChatLine(
                this.outer.spawner.handler.activity, this.position + 1, text, stageText));
		this.outer.spawner.handler.activity.messageAdapter.notifyDataSetChanged();

		// play sound based on action taken
		if (this.animType == 5 || this.animType == 7) {
			SoundUtil.playSound(266);
		}

		// Message what 0 reaches the activity handler 2.5 s later; StartRunnable sends the same
		// message once its intro ends.
		this.outer.spawner.handler.activity.handler.sendEmptyMessageDelayed(0, 2500L);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}

}
