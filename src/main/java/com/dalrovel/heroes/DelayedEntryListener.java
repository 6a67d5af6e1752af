/*
 * Ends the card-effect step of the multi-view sequence for target codes 5 and 7.
 * MultiViewFinishListener plays a frame animation on one card view and times it with a
 * NoOpAnimation that calls this listener when it ends. This listener then clears both card views,
 * shows the result card, applies damage, adds a chat line, plays a sound and schedules the next
 * handler message after 2600 ms.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class DelayedEntryListener implements Animation.AnimationListener {
    /**
     * previous.previous is the MultiViewStarter, whose animator leads to the activity.
     */
    final MultiViewFinishListener previous;
    private final Counts spec;
    private final boolean leftToRight;
    private final int slot;
    private final int code;

    DelayedEntryListener(final MultiViewFinishListener previous,
            final Counts spec, boolean leftToRight, final int slot,
            final int code) {
        this.previous = previous;
        this.spec = spec;
        this.leftToRight = leftToRight;
        this.slot = slot;
        this.code = code;
    }

    public final
            void onAnimationEnd(Animation animation) {
        // clear animation when finished
        previous.previous.animator.activity.animLeft.clearAnimation();
        previous.previous.animator.activity.animLeft
                .setBackgroundDrawable(null);
        // Both card views are cleared because this listener does not keep which side played the
        // effect.
        previous.previous.animator.activity.animRight.clearAnimation();
        previous.previous.animator.activity.animRight
                .setBackgroundDrawable(null);

        // show result card image
        previous.previous.animator.showCard(spec.third, !leftToRight);

        // Skipped when spec.third is zero or negative; otherwise damage goes to the side opposite
        // leftToRight.
        if (spec.third > 0) {
            previous.previous.animator.activity.applyDamage(spec.third,
                    !leftToRight);
        }

        // slot - 2 is passed to both lookups; the right text uses the index after mapping through
        // resultKeyMap.
        final int index = previous.previous.animator.activity.pickReactionText(slot - 2);
        String leftText = previous.previous.animator.activity.getMessage(index, slot - 2);
        String rightText = previous.previous.animator.activity.getMessage(previous.previous.animator.activity.resultKeyMap.get(index), slot - 2);

        // Inserting at index 0 and then refreshing the adapter shows the newest line first.
        previous.previous.animator.activity.pendingMessages.add(0, new ChatLine(previous.previous.animator.activity, slot + 1,
                 leftText, rightText));
        previous.previous.animator.activity.messageAdapter.notifyDataSetChanged();

        // This listener is only built in the code 5 or 7 branch, so this sound plays on every run.
        if (code == 5 || code == 7) {
            SoundUtil.playSound(266);
        }

        // Uses 2600 ms, 100 ms longer than the 2500 ms the other end listeners use.
        previous.previous.animator.activity.handler.sendEmptyMessageDelayed(0,
                2600);
    }

    public final
            void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    public final
            void onAnimationStart(android.view.animation.Animation animation) {
    }
}
