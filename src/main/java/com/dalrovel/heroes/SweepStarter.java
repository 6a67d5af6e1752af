/*
 * Starts the sweep sequence, meant to be run as a Runnable. It adds a new view with a
 * createShandian frame animation to pvpLayout and moves it across the layout at a fixed height.
 * When the move ends, SweepFinishListener takes over with a target code chosen from spec.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;

final class SweepStarter implements Runnable {
    final CardAnimationHandler animator;
    private final boolean leftToRight;
    private final Counts spec;
    private final int slot;

    SweepStarter(CardAnimationHandler animator, boolean leftToRight,
            Counts spec, final int slot) {
        this.animator = animator;
        this.leftToRight = leftToRight;
        this.spec = spec;
        this.slot = slot;
    }

    public final void run() {
        // A new view is created on each run; SweepFinishListener recycles it.
        final ImageView sweepView = new ImageView(animator.activity);

        final AnimationDrawable animation = animator.activity.effectHelper
                .createShandian();
        sweepView.setBackgroundDrawable(animation);
        animator.activity.pvpLayout.addView(sweepView);

        final Animation sweepAnimation;
        if (leftToRight) {
            // Moves from 0.1 to 0.7 of the parent width, with y fixed at 0.3 of the parent height;
            // the other side runs from 0.7 to 0.1.
            sweepAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.1f, Animation.RELATIVE_TO_PARENT, .7f,
                    Animation.RELATIVE_TO_PARENT, 0.3f,
                    Animation.RELATIVE_TO_PARENT, 0.3f);
        } else {
            sweepAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.7f, Animation.RELATIVE_TO_PARENT, .1f,
                    Animation.RELATIVE_TO_PARENT, 0.3f,
                    Animation.RELATIVE_TO_PARENT, 0.3f);
        }
        // A fixed 1400 ms, not tied to the frame count as in the other starters.
        sweepAnimation.setDuration(1400);

        // spec.second is used when leftToRight, otherwise spec.first.
        final int targetCode = leftToRight ? spec.second : spec.first;
        sweepAnimation.setAnimationListener(new SweepFinishListener(this, sweepView,
                leftToRight, targetCode, spec, slot));

        // The frames start with the move so that the effect animates while it travels.
        animation.start();
        sweepView.startAnimation(sweepAnimation);
    }
}
