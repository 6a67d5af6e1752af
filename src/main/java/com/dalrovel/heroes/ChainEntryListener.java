/*
 * Ends the card-effect step of the chain sequence for target codes 5 and 7. ChainFinishListener
 * plays a frame animation on one card view and times it with a NoOpAnimation that calls this
 * listener when it ends. This listener then clears both card views, shows the result card, applies
 * any damage, adds a chat line, plays a sound and schedules the next handler message after 2500
 * ms.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class ChainEntryListener implements Animation.AnimationListener {
    /**
     * The ChainFinishListener that created this listener; its starter field leads to the animator
     * and the activity.
     */
    final ChainFinishListener previous;
    private final Counts spec;
    private final boolean leftToRight;
    private final int slot;
    private final int code;

    ChainEntryListener(final ChainFinishListener previous, final Counts spec,
            boolean leftToRight, final int slot, final int code) {
        this.previous = previous;
        this.spec = spec;
        this.leftToRight = leftToRight;
        this.slot = slot;
        this.code = code;
    }

    public final
            void onAnimationEnd(Animation animation) {
        // clear animation when finished
        previous.starter.animator.activity.animLeft.clearAnimation();
        previous.starter.animator.activity.animLeft
                .setBackgroundDrawable(null);
        // Both card views are cleared, because this listener does not keep which side played the
        // effect.
        previous.starter.animator.activity.animRight.clearAnimation();
        previous.starter.animator.activity.animRight
                .setBackgroundDrawable(null);

        // show result card image
        previous.starter.animator.showCard(spec.third, !leftToRight);

        // Only a positive spec.third applies damage, to the side opposite leftToRight.
        if (spec.third > 0) {
            previous.starter.animator.activity.applyDamage(spec.third,
                    !leftToRight);
        }

        // The index from pickReactionText selects the left text directly, and through resultKeyMap
        // it selects the right text; both lookups use slot - 2.
        final int index = previous.starter.animator.activity.pickReactionText(slot - 2);
        String leftText = previous.starter.animator.activity.getMessage(index, slot - 2);
        String rightText = previous.starter.animator.activity.getMessage(previous.starter.animator.activity.resultKeyMap.get(index), slot - 2);

        // Inserted at index 0 and followed by an adapter refresh so the new line shows first.
        previous.starter.animator.activity.pendingMessages.add(0, new ChatLine(previous.starter.animator.activity, slot + 1,
                 leftText, rightText));
        previous.starter.animator.activity.messageAdapter.notifyDataSetChanged();

        // This listener is created only in the code 5 or 7 branch, so on that path this sound
        // always plays.
        if (code == 5 || code == 7) {
            SoundUtil.playSound(266);
        }

        // Hands control on by posting what = 0 to the activity handler after 2500 ms.
        previous.starter.animator.activity.handler.sendEmptyMessageDelayed(0, 2500);
    }

    public final
            void onAnimationRepeat(Animation animation) {
    }

    public final
            void onAnimationStart(Animation animation) {
    }
}
