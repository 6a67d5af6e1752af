/*
 * Runs when the fire view's movement from MultiViewStarter ends, and picks the next effect from
 * the target code. Codes 5 and 7 play a frame animation on the target card view and hand over to
 * DelayedEntryListener. Code 1 adds an overlay at the start position and hands over to
 * QuadFinishListener, which recycles all four views at once. Follow-ups are timed with
 * NoOpAnimations that last as long as their frame animations. Other codes add no follow-up, and
 * the fire view is only hidden.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.NoOpAnimation;
import com.dalrovel.heroes.util.SoundUtil;

final class MultiViewFinishListener implements Animation.AnimationListener {
    final MultiViewStarter previous;
    private final ImageView view;
    private final int code;
    private final boolean leftToRight;
    private final int[] leftPositions;
    private final int[] rightPositions;
    private final Counts spec;
    /**
     * The value MultiViewStarter passes here is its own code field; it is passed on unchanged to
     * the next listener.
     */
    private final int slot;

    /**
     * secondView and thirdView are the starter's leftView and rightView; they are only passed on
     * to QuadFinishListener for recycling.
     */
    private final ImageView secondView;
    private final ImageView thirdView;

    MultiViewFinishListener(final MultiViewStarter previous,
            final ImageView view, final int targetCode, boolean leftToRight,
            final int[] leftPositions, final int[] rightPositions,
            final Counts spec, final int slot, final ImageView leftView,
            final ImageView rightView) {
        this.previous = previous;
        this.view = view;
        code = targetCode;
        this.leftToRight = leftToRight;
        this.leftPositions = leftPositions;
        this.rightPositions = rightPositions;
        this.spec = spec;
        this.slot = slot;
        secondView = leftView;
        thirdView = rightView;
    }

    public final
            void onAnimationEnd(Animation animation) {
        // The fire view is hidden, not recycled; in the code-1 branch QuadFinishListener recycles
        // it later.
        view.setVisibility(View.GONE);

        if (code == 5 || code == 7) {
            final ImageView targetCardView;
            // leftToRight chooses animLeft, otherwise animRight, as the view that plays the
            // effect.
            if (leftToRight) {
                targetCardView = previous.animator.activity.animLeft;
            } else {
                targetCardView = previous.animator.activity.animRight;
            }
            // clear animation when finished
            targetCardView.setBackgroundDrawable(null);

            final AnimationDrawable targetAnimation = previous.animator.activity.effectHelper
                    .createSanshuo();
            targetCardView.setBackgroundDrawable(targetAnimation);

            // an empty animation that lasts as long as the frame animation
            final Animation cardEntryAnimation = new NoOpAnimation();
            // Frame count times first-frame duration; for example, 10 frames of 100 ms make the
            // timer 1000 ms long.
            cardEntryAnimation.setDuration(targetAnimation.getNumberOfFrames()
                    * targetAnimation.getDuration(0));

            cardEntryAnimation.setAnimationListener(new DelayedEntryListener(this, spec,
                            leftToRight, slot, code));

            // Both animations start together so that DelayedEntryListener fires when the frames
            // end.
            targetAnimation.start();
            targetCardView.startAnimation(cardEntryAnimation);
        } else if (code == 1) {
            final ImageView ranshaoDrawImageView = new ImageView(
                    previous.animator.activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins come from the start position of the side given by leftToRight: index 0 for
            // left and index 1 for top.
            if (leftToRight) {
                params.leftMargin = leftPositions[0];
                params.topMargin = leftPositions[1];
            } else {
                params.leftMargin = rightPositions[0];
                params.topMargin = rightPositions[1];
            }
            final AnimationDrawable ranshaoAnimation = previous.animator.activity.effectHelper
                    .createRanshao();
            ranshaoDrawImageView.setBackgroundDrawable(ranshaoAnimation);
            previous.animator.activity.pvpLayout.addView(ranshaoDrawImageView, params);

            final Animation ranshaoEntryAnimation = new NoOpAnimation();
            // Same frame-count × first-frame timing, so QuadFinishListener fires as the overlay
            // frames finish.
            ranshaoEntryAnimation.setDuration(ranshaoAnimation
                    .getNumberOfFrames()
                    * ranshaoAnimation.getDuration(0));
            // The fire view, both passed views and the new overlay all go to QuadFinishListener so
            // that they can be recycled together.
            ranshaoEntryAnimation.setAnimationListener(new QuadFinishListener(this, view,
                            secondView, thirdView, ranshaoDrawImageView, spec,
                            leftToRight, slot, code));

            ranshaoAnimation.start();
            ranshaoDrawImageView.startAnimation(ranshaoEntryAnimation);
        }

        // Plays for every code, even when no follow-up effect is started.
        SoundUtil.playSound(257);
    }

    public final
            void onAnimationRepeat(Animation animation) {
    }

    public final
            void onAnimationStart(Animation animation) {
    }
}
