/*
 * Ends the code-1 branch of the chain sequence. ChainFinishListener adds an overlay view, plays a
 * frame animation on it and times it with a NoOpAnimation that calls this listener when it ends.
 * This listener then removes the overlay, shows the result card on the side opposite leftToRight,
 * applies any damage, adds a chat line and schedules the next handler message.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class ArcFinishListener implements Animation.AnimationListener {
    final ChainFinishListener previous;
    private final ImageView view;
    private final Counts spec;
    private final boolean leftToRight;
    private final int slot;
    private final int code;

    ArcFinishListener(final ChainFinishListener previous, final ImageView view,
            final Counts spec, final boolean leftToRight, final int slot,
            final int code) {
        this.previous = previous;
        this.view = view;
        this.spec = spec;
        this.leftToRight = leftToRight;
        this.slot = slot;
        this.code = code;
    }

    public final
            void onAnimationEnd(Animation animation) {
        // The overlay is recycled first so it is gone before the result card appears.
        previous.starter.animator.recycleView(view);

        // show result card image
        previous.starter.animator.showCard(spec.third, !leftToRight);

        // Damage is dealt only when spec.third is positive, and it goes to the same side
        // (!leftToRight) as the card shown above.
        if (spec.third > 0) {
            previous.starter.animator.activity.applyDamage(spec.third,
                    !leftToRight);
        }

        // Both lookups use slot - 2; the right text comes from the key that resultKeyMap maps the
        // chosen index to.
        final int index = previous.starter.animator.activity.pickReactionText(slot - 2);
        String leftText = previous.starter.animator.activity.getMessage(index, slot - 2);
        String rightText = previous.starter.animator.activity.getMessage(previous.starter.animator.activity.resultKeyMap.get(index), slot - 2);

        // Inserting at index 0 puts the new line first, and the adapter is refreshed right after
        // so the list shows it.
        previous.starter.animator.activity.pendingMessages.add(0, new ChatLine(previous.starter.animator.activity, slot + 1,
                 leftText, rightText));
        previous.starter.animator.activity.messageAdapter.notifyDataSetChanged();

        if (code == 5 || code == 7) {
            SoundUtil.playSound(266);
        }

        // Posts an empty message (what = 0) to the activity handler after 2500 ms.
        previous.starter.animator.activity.handler.sendEmptyMessageDelayed(0, 2500);
    }

    public final
            void onAnimationRepeat(Animation animation) {
    }

    public final
            void onAnimationStart(Animation animation) {
    }
}
