/*
 * Sets the sprite moved by FrameAnimRunnable to GONE once its move ends, leaving the view in
 * pvpLayout.
 */
package com.dalrovel.heroes;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class FrameHideListener implements Animation.AnimationListener {

	private final ImageView view;
	final FrameAnimRunnable starter;
	
	FrameHideListener(FrameAnimRunnable starter, ImageView view) {
		this.starter = starter;
		this.view = view;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE hides the view and also frees the space it takes in layout.
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }

}
