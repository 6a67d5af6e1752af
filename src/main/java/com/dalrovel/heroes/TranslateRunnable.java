/*
 * Launches the flying effect for an attack. A new ImageView with the createZifen frames is added
 * to pvpLayout and slid across it, then StageAnimationListener takes over with the counts.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;

final class TranslateRunnable implements Runnable {
	final CardAnimationHandler owner;

	private final boolean fromLeft;
	private final Counts counts;
	private final int position;

	TranslateRunnable(CardAnimationHandler handler, boolean fromLeft, Counts counts, int position) {
		this.owner = handler;
		this.fromLeft = fromLeft;
		this.counts = counts;
		this.position = position;
	}

	@Override
	public final void run() {
		ImageView imageView = new ImageView(this.owner.activity);
		AnimationDrawable animationDrawable = this.owner.activity.effectHelper.createZifen();
		imageView.setBackgroundDrawable(animationDrawable);
		this.owner.activity.pvpLayout.addView(imageView);
		
		TranslateAnimation animation;

		if (this.fromLeft) {
			// Type 2 is relative to parent. From the left the view moves from 10% to 70% of the
			// parent's width, from the right from 70% to 10%, at a fixed 30% height.
			animation = new TranslateAnimation(2, 0.1F, 2, 0.7F, 2, 0.3F, 2, 0.3F);
		} 
		else {
			animation = new TranslateAnimation(2, 0.7F, 2, 0.1F, 2, 0.3F, 2, 0.3F);
		}

		animation.setDuration(1100L);

		// A left attack reads counts.second and a right one counts.first, the same fields the
		// rotate chains switch on.
		int animType = this.fromLeft ? this.counts.second : this.counts.first;
		
		animation.setAnimationListener(new StageAnimationListener(this, imageView, animType, this.fromLeft, 
				this.counts, this.position));
		
		animationDrawable.start();
		imageView.startAnimation(animation);
	}
}
