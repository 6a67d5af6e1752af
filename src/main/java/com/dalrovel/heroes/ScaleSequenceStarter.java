/*
 * Starts the chain sequence, meant to be run as a Runnable. It adds a view with one of two
 * randomly chosen backgrounds to pvpLayout and plays a combined animation: zoom in, full-time
 * rotation, a horizontal move toward the start position of the chosen side, then a fade. When the
 * move ends, ChainFinishListener takes over with the computed start positions and a target code
 * from spec. Which background was picked also decides which size arguments go into the move's
 * target position.
 */
package com.dalrovel.heroes;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.RandomUtil;

final class ScaleSequenceStarter implements Runnable {

    final CardAnimationHandler animator;
    /**
     * The RandomUtil.nextBit result indexes this array and also selects the position arguments
     * below.
     */
    private final int[] frameIds;
    private final boolean leftToRight;
    private final Counts spec;
    private final int slot;

    ScaleSequenceStarter(CardAnimationHandler animator, int[] frameIds,
            boolean leftToRight, Counts spec, int slot) {
        this.animator = animator;
        this.frameIds = frameIds;
        this.leftToRight = leftToRight;
        this.spec = spec;
        this.slot = slot;
    }

    public final void run() {
        final ImageView chainView = new ImageView(animator.activity);

        // The same value is used for the background and for the branch below, so the image and its
        // target position always match.
        final int targetDrawableIndex = RandomUtil.nextBit();
        chainView.setBackgroundResource(frameIds[targetDrawableIndex]);
        animator.activity.pvpLayout.addView(chainView);

        // getLeft and getTop are relative to each view's parent, so summing them gives
        // toukuiLeft_ll's corner in pvpLeftLayout's parent coordinates. 220 and 310 are passed as
        // they are.
        final int[] leftStartPositions = animator.activity
                .getLocation(
                        animator.activity.pvpLeftLayout.getLeft()
                                + animator.activity.toukuiLeft_ll.getLeft(),
                        animator.activity.pvpLeftLayout.getTop()
                                + animator.activity.toukuiLeft_ll.getTop(),
                        220, 310);

        // Same computation for the right side; both arrays are kept because ChainFinishListener
        // places its overlay from them.
        final int[] rightStartPositions = animator.activity
                .getLocation(
                        animator.activity.pvpRightLayout.getLeft()
                                + animator.activity.toukuiRight_ll.getLeft(),
                        animator.activity.pvpRightLayout.getTop()
                                + animator.activity.toukuiRight_ll.getTop(),
                        220, 310);

        // The true argument makes all four animations share the set's interpolator.
        final AnimationSet chainAnimation = new AnimationSet(true);

        // Scales from 0 to full size around the view's center during the first 800 ms.
        final ScaleAnimation zoomInAnimation = new ScaleAnimation(0f, 1f, 0f,
                1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnimation.setDuration(800);
        zoomInAnimation.setStartOffset(0);
        // 3600 degrees over 2400 ms is ten full turns, 1.5 degrees per ms, spanning the whole
        // sequence.
        final RotateAnimation rotateAnimation = new RotateAnimation(0, 3600,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(2400);
        rotateAnimation.setStartOffset(0);

        float[] offsets;
        final TranslateAnimation moveAnimation;
        if (leftToRight) {
            // A result of 0 uses the arguments 58 and 101; any other value uses 37 and 77.
            if (targetDrawableIndex == 0) {
                offsets = animator.activity.getRelativePosition(
                        leftStartPositions[0],
                        leftStartPositions[1],
                        58,
                        101,
                        animator.activity.pvpLayout.getWidth(),
                        animator.activity.pvpLayout.getHeight());
            } else {
                offsets = animator.activity.getRelativePosition(
                        leftStartPositions[0],
                        leftStartPositions[1],
                        37,
                        77,
                        animator.activity.pvpLayout.getWidth(),
                        animator.activity.pvpLayout.getHeight());
            }

            // x goes from 0.1 of the parent width to offsets[0], and y stays at offsets[1].
            moveAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.1f, Animation.RELATIVE_TO_PARENT, offsets[0],
                    Animation.RELATIVE_TO_PARENT, offsets[1],
                    Animation.RELATIVE_TO_PARENT, offsets[1]);
        } else {
            if (targetDrawableIndex == 0) {
                offsets = animator.activity.getRelativePosition(
                        rightStartPositions[0],
                        rightStartPositions[1],
                        58,
                        101,
                        animator.activity.pvpLayout.getWidth(),
                        animator.activity.pvpLayout.getHeight());
            } else {
                offsets = animator.activity.getRelativePosition(
                        rightStartPositions[0],
                        rightStartPositions[1],
                        37,
                        77,
                        animator.activity.pvpLayout.getWidth(),
                        animator.activity.pvpLayout.getHeight());
            }

            // The right-side move starts at 0.75 of the parent width instead of 0.1.
            moveAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.75f, Animation.RELATIVE_TO_PARENT, offsets[0],
                    Animation.RELATIVE_TO_PARENT, offsets[1],
                    Animation.RELATIVE_TO_PARENT, offsets[1]);
        }
        // Timeline: zoom runs 0–800 ms, the move 800–1600 ms and the fade 1600–2400 ms, while the
        // rotation runs across all 2400 ms.
        moveAnimation.setDuration(800);
        moveAnimation.setStartOffset(800);

        final AlphaAnimation fadeAnimation = new AlphaAnimation(1f, 0f);
        fadeAnimation.setDuration(800);
        fadeAnimation.setStartOffset(1600);

        chainAnimation.addAnimation(zoomInAnimation);
        chainAnimation.addAnimation(rotateAnimation);
        chainAnimation.addAnimation(moveAnimation);
        chainAnimation.addAnimation(fadeAnimation);

        // spec.second is used when leftToRight, otherwise spec.first.
        final int targetCode = leftToRight ? spec.second : spec.first;
        // The listener is on moveAnimation, not on the set, so ChainFinishListener runs when the
        // move ends at 1600 ms.
        moveAnimation.setAnimationListener(new ChainFinishListener(this, chainView,
                targetCode, leftToRight, leftStartPositions,
                rightStartPositions, spec, slot));

        chainView.startAnimation(chainAnimation);
    }
}
