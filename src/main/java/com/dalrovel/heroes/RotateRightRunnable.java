/*
 * Starts the right attacker's chain: swings the daokan_right image on animRight and passes the
 * counts to RotateRightEndListener, which picks the effect when the swing ends.
 */
package com.dalrovel.heroes;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class RotateRightRunnable implements Runnable {
	final CardAnimationHandler handler;
	
	private final Counts counts;
	private final boolean fromLeft;
	private final int position;

	RotateRightRunnable(CardAnimationHandler handler, Counts counts, int position) {
		this.handler = handler;
		this.counts = counts;
		this.fromLeft = false;
		this.position = position;
	}

	@Override
	public final void run() {
		ImageView imageView = this.handler.activity.animRight;
		imageView.setBackgroundResource(R.drawable.daokan_right);
		// Rotates from -200 to -340 degrees in 600 ms about a pivot at 70% of the view's width and
		// 50% of its height. Its angle falls, while the left swing's angle rises.
		RotateAnimation rotateAnimation = new RotateAnimation(-200F, -340F, 1, 0.7F, 1, 0.5F);
		rotateAnimation.setDuration(600L);
		rotateAnimation.setAnimationListener(new RotateRightEndListener(this, this.counts, this.fromLeft,
				this.position));
		imageView.startAnimation(rotateAnimation);
		SoundUtil.playSound(259);
	}
}
