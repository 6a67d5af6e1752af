/*
 * Ends the sweep sequence after the card effect that SweepFinishListener timed with a
 * NoOpAnimation. It clears both card views, shows the result card on the side opposite
 * leftToRight, applies any damage, adds a chat line, plays an extra sound for codes 5 and 7 and
 * schedules the next handler message after 2500 ms.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class SweepEntryListener implements Animation.AnimationListener {
    /**
     * Through starter.animator, this reaches the activity's views and state.
     */
    final SweepFinishListener previous;
    private final Counts spec;
    private final boolean leftToRight;
    private final int slot;
    private final int code;

    SweepEntryListener(SweepFinishListener previous, final Counts spec,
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
        previous.starter.animator.activity.animRight.clearAnimation();
        // Both card views are cleared because this listener does not keep which one played the
        // effect.
        previous.starter.animator.activity.animRight
                .setBackgroundDrawable(null);
        previous.starter.animator.activity.animLeft.clearAnimation();
        previous.starter.animator.activity.animLeft
                .setBackgroundDrawable(null);

        // show result card image
        previous.starter.animator.showCard(spec.third, !leftToRight);

        // Zero or negative spec.third skips damage.
        if (spec.third > 0) {
            previous.starter.animator.activity.applyDamage(spec.third,
                    !leftToRight);
        }

        // slot - 2 goes to both lookups; the right text uses resultKeyMap's key for the chosen
        // index.
        final int index = previous.starter.animator.activity.pickReactionText(slot - 2);
        String leftText = previous.starter.animator.activity.getMessage(index, slot - 2);
        String rightText = previous.starter.animator.activity.getMessage(previous.starter.animator.activity.resultKeyMap.get(index), slot - 2);

        // Inserted at index 0 and followed by an adapter refresh, so the newest line shows first.
        previous.starter.animator.activity.pendingMessages.add(0, new ChatLine(previous.starter.animator.activity, slot + 1,
                 leftText, rightText));
        previous.starter.animator.activity.messageAdapter.notifyDataSetChanged();

        // Code 1 reaches this listener too (it plays createSandianJizhong), but only codes 5 and 7
        // get this sound.
        if (code == 5 || code == 7) {
            SoundUtil.playSound(266);
        }

        // Posts what = 0 to the activity handler 2500 ms later.
        previous.starter.animator.activity.handler.sendEmptyMessageDelayed(0,
                2500);
    }

    public final
            void onAnimationRepeat(Animation animation) {
    }

    public final
            void onAnimationStart(Animation animation) {
    }
}
