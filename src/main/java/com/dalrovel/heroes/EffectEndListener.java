/*
 * Runs when the createFadu sprite from EffectSpawnRunnable reaches its target, recycles it and
 * branches on code. Codes 5 and 7 play the createSanshuo frames on the target card view and chain
 * to ClearBoardListener. Code 1 places a createZhongdu sprite at the target point and chains to
 * EntryEndListener. Other codes stop the chain here, and sound 262 plays in every case.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.NoOpAnimation;
import com.dalrovel.heroes.util.SoundUtil;

final class EffectEndListener implements Animation.AnimationListener {
	private final ImageView view;
	private final int code;
	private final boolean leftToRight;
	private final int[] leftPositions;
	private final int[] rightPositions;
	private final Counts counts;
	private final int spec;
	
	/**
	 * Handed to the next listener so it reaches the shared handler and activity.
	 */
	final EffectSpawnRunnable spawner;
	
	EffectEndListener(EffectSpawnRunnable spawner, ImageView view, int code, boolean leftToRight,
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
		// Recycled before branching because each branch draws its effect on another view.
		spawner.handler.recycleView(view);
		
		if (code == 5 || code == 7) {
			ImageView cardView;
			if (leftToRight) {
				cardView = spawner.handler.activity.animLeft;
			} else {
				cardView = spawner.handler.activity.animRight;
			}
			// Clearing first removes any drawable left on the card view by an earlier effect.
			cardView.setBackgroundDrawable(null);
			AnimationDrawable frames = spawner.handler.activity.effectHelper.createSanshuo();
			cardView.setBackgroundDrawable(frames);
			
			Animation blinkCard = new NoOpAnimation();
			// The duration is the frame count times the length of frame 0, so 10 frames of 50 ms
			// give 500 ms. The NoOpAnimation is only a timer for ClearBoardListener.
			blinkCard.setDuration(frames.getNumberOfFrames() * frames.getDuration(0));
			blinkCard.setAnimationListener(new ClearBoardListener(this, counts, leftToRight, spec, code));
			// Starting both together ends the timer as the frames finish.
			frames.start();
			cardView.startAnimation(blinkCard);
		}
		else if (code == 1) {
			// A new sprite, not the field of the same name recycled above.
			ImageView view = new ImageView(spawner.handler.activity);
			AnimationDrawable frames = spawner.handler.activity.effectHelper.createZhongdu();
			view.setBackgroundDrawable(frames);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The target corner is the raw pixel point of the side chosen by leftToRight.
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
			entryAnim.setAnimationListener(new EntryEndListener(this, view, counts, leftToRight, spec, code));
			frames.start();
			view.startAnimation(entryAnim);
		}
		SoundUtil.playSound(262);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }
}
