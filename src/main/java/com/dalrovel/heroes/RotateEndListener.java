/*
 * After the left attacker's swing, clears animLeft, plays a frame effect on animRight chosen by
 * counts.second, then chains to the listener that posts the outcome. Value 1 runs
 * createDaokanJianxue under a 600 ms MirrorAnimation that ends in DaokanResultListener. Values 5
 * and 7 run createSanshuo under a 600 ms NoOpAnimation that ends in ShowResultListener.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.MirrorAnimation;
import com.dalrovel.heroes.animation.NoOpAnimation;

final class RotateEndListener implements Animation.AnimationListener {
	final RotateDaokanRunnable outer;
	private final Counts counts;
	private final boolean fromLeft;
	private final int position;

	RotateEndListener(RotateDaokanRunnable runnable, Counts counts, boolean fromLeft, int position) {
		this.outer = runnable;
		this.counts = counts;
		this.fromLeft = fromLeft;
		this.position = position;
	}

	// load effects
	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		ImageView imageView;

		outer.handler.activity.animLeft.clearAnimation();
		outer.handler.activity.animLeft.setBackgroundDrawable(null);

		// Any other counts.second starts nothing, so this chain posts no result and schedules no
		// follow-up message.
		if (this.counts.second == 1) {
			imageView = outer.handler.activity.animRight;
			// The old background is cleared before the new AnimationDrawable is set. The
			// drawable's frames are started separately from the view animation, and that
			// animation's duration decides when the result listener fires.
			imageView.setBackgroundDrawable(null);
			AnimationDrawable animationDrawable = outer.handler.activity.effectHelper.createDaokanJianxue();
			imageView.setBackgroundDrawable(animationDrawable);
			MirrorAnimation mirror = new MirrorAnimation();
			mirror.setDuration(600L);
			mirror.setAnimationListener(new DaokanResultListener(this, this.counts, this.fromLeft, this.position));
			animationDrawable.start();
			imageView.startAnimation(mirror);
		} else if ((this.counts.second == 5) || (this.counts.second == 7)) {
			imageView = outer.handler.activity.animRight;
			imageView.setBackgroundDrawable(null);
			AnimationDrawable animationDrawable = outer.handler.activity.effectHelper.createSanshuo();
			imageView.setBackgroundDrawable(animationDrawable);
			NoOpAnimation noop = new NoOpAnimation();
			noop.setDuration(600L);
			noop.setAnimationListener(new ShowResultListener(this, this.counts, this.fromLeft, this.position));
			animationDrawable.start();
			imageView.startAnimation(noop);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}
	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}

}
