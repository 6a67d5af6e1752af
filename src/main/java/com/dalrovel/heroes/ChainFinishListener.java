/*
 * Runs when the move part of ScaleSequenceStarter's chain animation ends, and picks the follow-up
 * effect from the target code. Codes 5 and 7 play a frame animation on the target card view and
 * hand over to ChainEntryListener. Code 1 adds an overlay view at the start position and hands
 * over to ArcFinishListener. Each follow-up is timed by a NoOpAnimation whose length equals its
 * frame animation, so the next listener runs when the frames finish. Any other code adds no
 * follow-up, so only the sound plays.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.NoOpAnimation;
import com.dalrovel.heroes.util.SoundUtil;

final class ChainFinishListener implements Animation.AnimationListener {
    /**
     * Kept non-private because the follow-up listeners reach the animator and activity through it.
     */
    final ScaleSequenceStarter starter;
    private final ImageView view;
    private final int code;
    private final boolean leftToRight;
    /**
     * These arrays come from ScaleSequenceStarter's getLocation calls; index 0 is used as the left
     * margin and index 1 as the top margin.
     */
    private final int[] leftPositions;
    private final int[] rightPositions;
    private final Counts spec;
    private final int slot;

    ChainFinishListener(ScaleSequenceStarter starter, final ImageView view,
            int targetCode, boolean leftToRight, final int[] leftPositions,
            final int[] rightPositions, final Counts spec, int slot) {
        this.starter = starter;
        this.view = view;
        code = targetCode;
        this.leftToRight = leftToRight;
        this.leftPositions = leftPositions;
        this.rightPositions = rightPositions;
        this.spec = spec;
        this.slot = slot;
    }

    public final
            void onAnimationEnd(Animation animation) {
        // The spinning chain view is recycled before any effect starts.
        starter.animator.recycleView(view);

        if (code == 5 || code == 7) {
            final ImageView targetCardView;
            // leftToRight picks animLeft, otherwise animRight; this is the view the effect plays
            // on.
            if (leftToRight) {
                targetCardView = starter.animator.activity.animLeft;
            } else {
                targetCardView = starter.animator.activity.animRight;
            }
            // clear animation when finished
            targetCardView.setBackgroundDrawable(null);

            // The old background is dropped first, so the new frame animation replaces it and does
            // not stack on it.
            final AnimationDrawable targetAnimation = starter.animator.activity.effectHelper
                    .createSanshuo();
            targetCardView.setBackgroundDrawable(targetAnimation);

            // an empty animation that lasts as long as the frame animation
            final Animation cardEntryAnimation = new NoOpAnimation();
            // Duration is frame count times the first frame's duration, which matches the drawable
            // only if all frames are equally long; for example, 12 frames of 80 ms give 960 ms.
            cardEntryAnimation.setDuration(targetAnimation.getNumberOfFrames()
                    * targetAnimation.getDuration(0));
            cardEntryAnimation.setAnimationListener(new ChainEntryListener(this, spec,
                            leftToRight, slot, code));

            // The frame animation and the timing animation start together so that the listener
            // fires as the last frame ends.
            targetAnimation.start();
            targetCardView.startAnimation(cardEntryAnimation);
        } else if (code == 1) {
            // A new view is created for each code-1 hit; ArcFinishListener recycles it when its
            // timing ends.
            final ImageView jianxueDrawImageView = new ImageView(
                    starter.animator.activity);
            AnimationDrawable jianxueAnimation = starter.animator.activity.effectHelper
                    .createJianxue();
            jianxueDrawImageView.setBackgroundDrawable(jianxueAnimation);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The overlay is placed at the same side's start position that ScaleSequenceStarter
            // computed.
            if (leftToRight) {
                params.leftMargin = leftPositions[0];
                params.topMargin = leftPositions[1];
            } else {
                params.leftMargin = rightPositions[0];
                params.topMargin = rightPositions[1];
            }
            starter.animator.activity.pvpLayout.addView(jianxueDrawImageView, params);

            final Animation arcEntryAnimation = new NoOpAnimation();

            // Same frame-count × first-frame timing as above, so ArcFinishListener fires when the
            // overlay frames end.
            arcEntryAnimation.setDuration(jianxueAnimation.getNumberOfFrames()
                    * jianxueAnimation.getDuration(0));

            arcEntryAnimation.setAnimationListener(new ArcFinishListener(this,
                            jianxueDrawImageView, spec, leftToRight, slot, code));

            jianxueAnimation.start();
            jianxueDrawImageView.startAnimation(arcEntryAnimation);
        }

        // Plays for every code, including those with no follow-up effect.
        SoundUtil.playSound(264);
    }

    public final
            void onAnimationRepeat(Animation animation) {
    }

    public final
            void onAnimationStart(Animation animation) {
    }
}
