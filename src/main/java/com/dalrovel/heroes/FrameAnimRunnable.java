/*
 * Plays the createFire01To09 frames on a view supplied by the caller, adds it to pvpLayout and
 * moves it toward the point chosen by leftToRight. The move lasts exactly one pass of the frames,
 * and FrameHideListener hides the view when it ends. Unlike the spawn runnables, it reads no
 * Counts and posts no follow-up message.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.PositionAnimation;

final class FrameAnimRunnable implements Runnable {
	final CardAnimationHandler handler;
	
	private final ImageView view;
	private final boolean leftToRight;
	private final int[] leftPositions;
	private final int[] rightPositions;
	
	FrameAnimRunnable(CardAnimationHandler handler, ImageView view, boolean leftToRight, int[] leftPositions,
			int[] rightPositions) {
		this.handler = handler;
		
		this.view = view;
		this.leftToRight = leftToRight;
		this.leftPositions = leftPositions;
		this.rightPositions = rightPositions;
	}

	@Override
	public final void run() {
		AnimationDrawable frames = handler.activity.effectHelper.createFire01To09();
		view.setBackgroundDrawable(frames);
		// The view must not already have a parent when run is called, because it is added here.
		handler.activity.pvpLayout.addView(view);

		Animation spawnAnim;
		if (leftToRight) {
			// The constants 100 and 96 go with the pixel point and the layout size into
			// getRelativePosition.
			float[] coords = handler.activity.getRelativePosition(leftPositions[0], leftPositions[1], 100, 96, handler.activity.pvpLayout.getWidth(), handler.activity.pvpLayout.getHeight());
			// X starts at 0.15 of the parent width, and Y holds at coords[1].
			spawnAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.15F,
				Animation.RELATIVE_TO_PARENT, coords[0],
				Animation.RELATIVE_TO_PARENT, coords[1],
				Animation.RELATIVE_TO_PARENT, coords[1]);
		}
		else {
			float[] coords = handler.activity.getRelativePosition(rightPositions[0], rightPositions[1], 100, 96, handler.activity.pvpLayout.getWidth(), handler.activity.pvpLayout.getHeight());
			spawnAnim = new PositionAnimation(coords[0], coords[1], coords[1]);
		}
		// Frame count times the length of frame 0, so 9 frames of 80 ms give 720 ms, ending the
		// move with the frames.
		spawnAnim.setDuration(frames.getNumberOfFrames() * frames.getDuration(0));
		spawnAnim.setAnimationListener(new FrameHideListener(this, view));
		
		frames.start();
		view.startAnimation(spawnAnim);
	}
}
