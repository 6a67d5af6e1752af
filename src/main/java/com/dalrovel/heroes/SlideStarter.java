/*
 * Plays a fire frame animation on a given view while moving it horizontally toward the start
 * position of the chosen side, meant to be run as a Runnable. Unlike the other starters, it passes
 * no spec or code onward: SlideFinishListener only hides the view when the move ends.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.PositionAnimation;

final class SlideStarter implements Runnable {
    final CardAnimationHandler animator;
    private final ImageView view;
    private final boolean leftToRight;
    private final int[] leftPositions;
    private final int[] rightPositions;

    SlideStarter(CardAnimationHandler animator, final ImageView view,
            boolean leftToRight, final int[] leftPositions,
            final int[] rightPositions) {
        this.animator = animator;
        this.view = view;
        this.leftToRight = leftToRight;
        this.leftPositions = leftPositions;
        this.rightPositions = rightPositions;
    }

    public final void run() {
        // Uses createFire01To07, where MultiViewStarter uses createFire03To09.
        final AnimationDrawable fireAnimation = animator.activity.effectHelper
                .createFire01To07();
        view.setBackgroundDrawable(fireAnimation);

        // addView throws if the view already has a parent, so each run needs a view without a
        // parent.
        animator.activity.pvpLayout.addView(view);

        final Animation fireAnimationSequence;
        if (leftToRight) {
            // The arguments 33 and 176 are passed as they are. Width and height are 0 until
            // pvpLayout has been laid out.
            final float[] offsets = animator.activity.getRelativePosition(
                    leftPositions[0],
                    leftPositions[1],
                    33,
                    176,
                    animator.activity.pvpLayout.getWidth(),
                    animator.activity.pvpLayout.getHeight());

            // x moves from 0.15 of the parent width to offsets[0], and y stays at offsets[1].
            fireAnimationSequence = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.15f, Animation.RELATIVE_TO_PARENT, offsets[0],
                    Animation.RELATIVE_TO_PARENT, offsets[1],
                    Animation.RELATIVE_TO_PARENT, offsets[1]);
        } else {
            final float[] offsets = animator.activity.getRelativePosition(
                    rightPositions[0],
                    rightPositions[1],
                    33,
                    176,
                    animator.activity.pvpLayout.getWidth(),
                    animator.activity.pvpLayout.getHeight());

            // The other side uses PositionAnimation with the same offsets.
            fireAnimationSequence = new PositionAnimation(offsets[0],
                    offsets[1], offsets[1]);
        }

        // The move lasts frame count times the first frame's duration; for example, 7 frames of
        // 100 ms make 700 ms.
        fireAnimationSequence.setDuration(fireAnimation.getNumberOfFrames()
                * fireAnimation.getDuration(0));

        fireAnimationSequence.setAnimationListener(new SlideFinishListener(this,
                        view));

        // Both animations start together so that the fire plays during the move.
        fireAnimation.start();
        view.startAnimation(fireAnimationSequence);
    }

}
