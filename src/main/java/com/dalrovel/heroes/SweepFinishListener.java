/*
 * Runs when SweepStarter's sweep move ends. It recycles the sweep view, picks a frame animation
 * for the target card view from the code, times it with a NoOpAnimation of equal length and hands
 * over to SweepEntryListener when it ends.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.NoOpAnimation;
import com.dalrovel.heroes.util.SoundUtil;

final class SweepFinishListener implements Animation.AnimationListener {
    final SweepStarter starter;
    private final ImageView view;
    private final boolean leftToRight;
    private final int code;
    private final Counts spec;
    private final int slot;

    SweepFinishListener(SweepStarter starter, final ImageView view,
            boolean leftToRight, final int targetCode, Counts spec, int slot) {
        this.starter = starter;
        this.view = view;
        this.leftToRight = leftToRight;
        code = targetCode;
        this.spec = spec;
        this.slot = slot;
    }

    public final
            void onAnimationEnd(Animation animation) {
        // The sweep view is recycled before the card effect starts.
        starter.animator.recycleView(view);

        final ImageView targetCardView;
        // The effect plays on animLeft when leftToRight, otherwise on animRight.
        if (leftToRight) {
            targetCardView = starter.animator.activity.animLeft;
        } else {
            targetCardView = starter.animator.activity.animRight;
        }
        // clear animation when finished
        targetCardView.setBackgroundDrawable(null);

        AnimationDrawable targetAnimation = null;

        // Code 1 selects createSandianJizhong; codes 5 and 7 select createSanshuo.
        if (code == 1) {
            targetAnimation = starter.animator.activity.effectHelper
                    .createSandianJizhong();
        } else if (code == 5 || code == 7) {
            targetAnimation = starter.animator.activity.effectHelper
                    .createSanshuo();
        }
        targetCardView.setBackgroundDrawable(targetAnimation);

        final Animation cardEntryAnimation = new NoOpAnimation();
        // Frame count times first-frame duration, so SweepEntryListener fires as the last frame
        // ends; for example, 9 frames of 90 ms give 810 ms.
        cardEntryAnimation.setDuration(targetAnimation.getNumberOfFrames()
                * targetAnimation.getDuration(0));
        cardEntryAnimation.setAnimationListener(new SweepEntryListener(this, spec,
                leftToRight, slot, code));
        // The frames and the timer start together to stay in step.
        targetAnimation.start();
        targetCardView.startAnimation(cardEntryAnimation);

        // Plays on every sweep end, whatever the code.
        SoundUtil.playSound(260);
    }

    public final
            void onAnimationRepeat(Animation animation) {
    }

    public final
            void onAnimationStart(Animation animation) {
    }
}
