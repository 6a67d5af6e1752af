/*
 * Starts an effect by adding a createFadu sprite to pvpLayout and moving it for 700 ms toward the
 * point chosen by leftToRight. EffectEndListener takes over when the move ends and reaches the
 * shared handler through this runnable. The code it gets is counts.second for left to right,
 * otherwise counts.first. Position arrays hold x at index 0 and y at index 1.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.PositionAnimation;

final class EffectSpawnRunnable implements Runnable {
	/**
	 * Shared by every listener in the chain through their spawner fields.
	 */
	final CardAnimationHandler handler;
	
	private final boolean leftToRight;
	private final int[] leftPositions;
	private final int[] rightPositions;
	private final Counts counts;
	private final int spec;
	
	EffectSpawnRunnable(CardAnimationHandler handler, boolean leftToRight, int[] leftPositions, int[] rightPositions,
			Counts counts, int spec) {
		this.handler = handler;
		
		this.leftToRight = leftToRight;
		this.leftPositions = leftPositions;
		this.rightPositions = rightPositions;
		this.counts = counts;
		this.spec = spec;
	}

	@Override
	public final void run() {
		ImageView view = new ImageView(handler.activity);
		AnimationDrawable frames = handler.activity.effectHelper.createFadu();
		view.setBackgroundDrawable(frames);
		handler.activity.pvpLayout.addView(view);

		final Animation spawnAnim;
		if (leftToRight) {
			// Converts the pixel point to parent fractions using the constants 40 and 114 and the
			// layout's size at run time.
			float[] coords = handler.activity.getRelativePosition(leftPositions[0], leftPositions[1], 40, 114, handler.activity.pvpLayout.getWidth(), handler.activity.pvpLayout.getHeight());
			// X goes from 0.15 of the parent width to coords[0], and Y stays at coords[1]
			// throughout.
			spawnAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.15F,
				Animation.RELATIVE_TO_PARENT, coords[0],
				Animation.RELATIVE_TO_PARENT, coords[1],
				Animation.RELATIVE_TO_PARENT, coords[1]);
		}
		else {
			float[] coords = handler.activity.getRelativePosition(rightPositions[0], rightPositions[1], 40, 114, handler.activity.pvpLayout.getWidth(), handler.activity.pvpLayout.getHeight());
			spawnAnim = new PositionAnimation(coords[0], coords[1], coords[1]);
		}
		// A fixed 700 ms, unlike the frame-timed steps later in the chain.
		spawnAnim.setDuration(500L + 200L);
		
		// Branching in EffectEndListener depends on this choice.
		int code = (leftToRight ? counts.second : counts.first);
		spawnAnim.setAnimationListener(new EffectEndListener(this, view, code, leftToRight, leftPositions, rightPositions, counts, spec));
		frames.start();
		view.startAnimation(spawnAnim);
	}
}
