/*
 * Runs when the snow sprite from BurstSpawnRunnable reaches its target. It recycles that sprite
 * and then branches on code. Codes 5 and 7 play the createSanshuo frames on the target card view
 * and chain to BurstClearListener. Code 1 places a createSuibing sprite at the target point and
 * chains to BurstEntryEndListener. Any other code stops the chain here, and sound 258 plays in
 * every case.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.NoOpAnimation;
import com.dalrovel.heroes.util.SoundUtil;

final class BurstEndListener implements Animation.AnimationListener {
	private final ImageView view;
	private final int code;
	private final boolean leftToRight;
	private final int[] leftPositions;
	private final int[] rightPositions;
	private final Counts counts;
	private final int spec;
	
	/**
	 * Passed down the chain so later listeners reach the shared handler and activity.
	 */
	final BurstSpawnRunnable spawner;
	
	BurstEndListener(BurstSpawnRunnable spawner, ImageView view, int code, boolean leftToRight,
			int[] leftPositions, int[] rightPositions, Counts counts, int spec) {
		this.spawner = spawner;
		
		this.view = view;
		this.code = code;
		this.leftToRight = leftToRight;
		this.leftPositions = leftPositions;
		this.rightPositions = rightPositions;
		this.counts = counts;
		this.spec = spec;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The moving sprite is recycled first, whatever the code, since each branch draws on a
		// different view.
		spawner.handler.recycleView(view);
		
		if (code == 5 || code == 7) {
			ImageView cardView;
			if (leftToRight) {
				cardView = spawner.handler.activity.animLeft;
			} else {
				cardView = spawner.handler.activity.animRight;
			}
			// Clearing first drops any drawable an earlier effect left on the card view.
			cardView.setBackgroundDrawable(null);
			AnimationDrawable frames = spawner.handler.activity.effectHelper.createSanshuo();
			cardView.setBackgroundDrawable(frames);
			
			Animation blinkCard = new NoOpAnimation();
			// The NoOpAnimation only serves as a timer lasting one pass of the frames, counting
			// every frame as long as frame 0. For example, 8 frames of 100 ms give 800 ms before
			// BurstClearListener fires.
			blinkCard.setDuration(frames.getNumberOfFrames() * frames.getDuration(0));
			blinkCard.setAnimationListener(new BurstClearListener(this, counts, leftToRight, spec, code));
			// Frames and timer start together so the listener fires as the drawable finishes.
			frames.start();
			cardView.startAnimation(blinkCard);
		}
		else if (code == 1) {
			// This local view is a new sprite, separate from the field of the same name recycled
			// above.
			ImageView view = new ImageView(spawner.handler.activity);
			AnimationDrawable frames = spawner.handler.activity.effectHelper.createSuibing();
			view.setBackgroundDrawable(frames);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The margins put the sprite's top-left corner at the raw x and y pixel point chosen
			// by leftToRight. WRAP_CONTENT lets the drawable set the size.
			if (leftToRight) {
				params.leftMargin = leftPositions[0];
				params.topMargin = leftPositions[1];
			} else {
				params.leftMargin = rightPositions[0];
				params.topMargin = rightPositions[1];
			}
			spawner.handler.activity.pvpLayout.addView(view, params);
			
			Animation entryAnim = new NoOpAnimation();
			entryAnim.setDuration(frames.getNumberOfFrames() * frames.getDuration(0));
			entryAnim.setAnimationListener(new BurstEntryEndListener(this, view, counts, leftToRight, spec, code));
			frames.start();
			view.startAnimation(entryAnim);
		}
		SoundUtil.playSound(258);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }
}
