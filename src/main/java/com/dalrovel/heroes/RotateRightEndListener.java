/*
 * Mirrors RotateEndListener for the right attacker. When the swing on animRight ends, it clears
 * that view and plays an effect on animLeft keyed by counts.first. Value 1 plays
 * createDaokanJianxue for 400 ms, then RightResultListener; values 5 and 7 play createSanshuo for
 * 500 ms, then RightResultAltListener.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.NoOpAnimation;

final class RotateRightEndListener implements Animation.AnimationListener {
	final RotateRightRunnable outer;

	private final Counts counts;
	private final boolean fromLeft;
	private final int position;

	RotateRightEndListener(RotateRightRunnable outer, Counts counts, boolean fromLeft, int position) {
		this.outer = outer;
		this.counts = counts;
		this.fromLeft = fromLeft;
		this.position = position;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		outer.handler.activity.animRight.clearAnimation();
		outer.handler.activity.animRight.setBackgroundDrawable(null);

		// Other counts.first values start no effect and no result listener, so the chain stops
		// here.
		if (this.counts.first == 1) {
			ImageView imageView = outer.handler.activity.animLeft;
			imageView.setBackgroundDrawable(null);
			AnimationDrawable animationDrawable = outer.handler.activity.effectHelper.createDaokanJianxue();
			imageView.setBackgroundDrawable(animationDrawable);
			// The view animation's duration, not the frame drawable, decides when the result
			// listener runs: 400 ms on this branch and 500 ms on the other.
			NoOpAnimation animation = new NoOpAnimation();
			animation.setDuration(400L);
			animation.setAnimationListener(new RightResultListener(this, this.counts, this.fromLeft, this.position));
			animationDrawable.start();
			imageView.startAnimation(animation);
		} else if ((this.counts.first == 5) || (this.counts.first == 7)) {
			ImageView imageView = outer.handler.activity.animLeft;
			imageView.setBackgroundDrawable(null);
			AnimationDrawable animationDrawable = outer.handler.activity.effectHelper.createSanshuo();
			imageView.setBackgroundDrawable(animationDrawable);
			NoOpAnimation animation = new NoOpAnimation();
			animation.setDuration(500L);
			animation.setAnimationListener(new RightResultAltListener(this, this.counts, this.fromLeft, this.position));
			animationDrawable.start();
			imageView.startAnimation(animation);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}
	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}
}
