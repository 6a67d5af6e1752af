/*
 * Starts the left attacker's chain: swings the daokan image on animLeft and hands the counts to
 * RotateEndListener, which picks the follow-up effect when the swing ends.
 */
package com.dalrovel.heroes;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class RotateDaokanRunnable implements Runnable {
	final CardAnimationHandler handler;
	private final Counts counts;
	private final boolean fromLeft;
	private final int position;

	RotateDaokanRunnable(CardAnimationHandler handler, Counts counts, int position) {
		this.handler = handler;
		this.counts = counts;
		// Always true here; RotateRightRunnable sets the same field to false.
		this.fromLeft = true;
		this.position = position;
	}

	@Override
	public final void run() {
		// rotate image
		ImageView imageView = handler.activity.animLeft;
		imageView.setBackgroundResource(R.drawable.daokan);
		// Swings from -80 to 80 degrees over 600 ms. Type 1 is relative to self, so the pivot sits
		// at 20% of the view's width and 50% of its height.
		RotateAnimation rotateAnimation = new RotateAnimation(-80F, 80F, 1, 0.2F, 1, 0.5F);
		rotateAnimation.setDuration(600L);
		
		// pass counts
		rotateAnimation.setAnimationListener(
				new RotateEndListener(this, this.counts, this.fromLeft, this.position));
		
		// load effects
		imageView.startAnimation(rotateAnimation);
		SoundUtil.playSound(259);
	}
}
