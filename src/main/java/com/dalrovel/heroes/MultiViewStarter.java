/*
 * Starts the multi-view sequence, meant to be run as a Runnable. It puts a fire frame animation on
 * the given view, adds the view to pvpLayout and moves it horizontally toward the start position
 * of the chosen side. When the movement ends, MultiViewFinishListener continues the sequence using
 * a target code taken from spec and carrying leftView and rightView along.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.PositionAnimation;

final class MultiViewStarter implements Runnable {
    final CardAnimationHandler animator;
    private final ImageView view;
    private final boolean leftToRight;
    private final int[] leftPositions;
    private final int[] rightPositions;
    private final Counts spec;
    private final int code;
    /**
     * leftView and rightView are not used here; they are carried through so that the end of the
     * sequence can recycle them.
     */
    private final ImageView leftView;
    private final ImageView rightView;

    MultiViewStarter(CardAnimationHandler animator, final ImageView view,
            boolean leftToRight, final int[] leftPositions,
            final int[] rightPositions, final Counts spec, final int targetCode,
            ImageView leftView, ImageView rightView) {
        this.animator = animator;
        this.view = view;
        this.leftToRight = leftToRight;
        this.leftPositions = leftPositions;
        this.rightPositions = rightPositions;
        this.spec = spec;
        code = targetCode;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    public final void run() {
        final AnimationDrawable fireAnimation = animator.activity.effectHelper
                .createFire03To09();
        view.setBackgroundDrawable(fireAnimation);

        // The view must not already have a parent, or addView throws.
        animator.activity.pvpLayout.addView(view);

        final Animation fireAnimationSequence;
        if (leftToRight) {
            // getWidth and getHeight return 0 until pvpLayout has been laid out, so this should
            // run only after layout. The offsets feed RELATIVE_TO_PARENT values, so they are
            // fractions of the layout size.
            final float[] offsets = animator.activity.getRelativePosition(
                    leftPositions[0],
                    leftPositions[1],
                    100,
                    96,
                    animator.activity.pvpLayout.getWidth(),
                    animator.activity.pvpLayout.getHeight());

            // x moves from 0.15 of the parent width to offsets[0]; y starts and ends at
            // offsets[1], so the path is horizontal.
            fireAnimationSequence = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.15f, Animation.RELATIVE_TO_PARENT, offsets[0],
                    Animation.RELATIVE_TO_PARENT, offsets[1],
                    Animation.RELATIVE_TO_PARENT, offsets[1]);
        } else {
            final float[] offsets = animator.activity.getRelativePosition(
                    rightPositions[0],
                    rightPositions[1],
                    100,
                    96,
                    animator.activity.pvpLayout.getWidth(),
                    animator.activity.pvpLayout.getHeight());

            // For the other side, PositionAnimation receives the same offsets instead of a
            // TranslateAnimation.
            fireAnimationSequence = new PositionAnimation(offsets[0],
                    offsets[1], offsets[1]);
        }

        // The move lasts as long as the fire frames: frame count times the first frame's duration.
        fireAnimationSequence.setDuration(fireAnimation.getNumberOfFrames()
                * fireAnimation.getDuration(0));

        // The target code is spec.second when leftToRight, otherwise spec.first.
        final int targetCode = leftToRight ? spec.second : spec.first;
        // The starter's code field is passed in the slot position, and the chosen target code
        // becomes the listener's code.
        fireAnimationSequence.setAnimationListener(new MultiViewFinishListener(this,
                        view, targetCode, leftToRight, leftPositions, rightPositions,
                        spec, code, leftView, rightView));

        // The frame animation and the move start together so that the fire plays while the view
        // travels.
        fireAnimation.start();
        view.startAnimation(fireAnimationSequence);
    }

}
