/*
 * Ends the code-1 branch of the multi-view sequence, after the overlay frames timed by
 * MultiViewFinishListener finish. It recycles the fire view, the two passed-through views and the
 * overlay. It then shows the result card, applies any damage, adds a chat line and schedules the
 * next handler message after 2500 ms.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class QuadFinishListener implements Animation.AnimationListener {
    /**
     * Through previous.previous, this reaches the MultiViewStarter and its animator.
     */
    final MultiViewFinishListener previous;
    private final ImageView view;
    private final ImageView secondView;
    private final ImageView thirdView;
    private final ImageView fourthView;
    private final Counts spec;
    private final boolean leftToRight;
    private final int slot;
    private final int code;

    QuadFinishListener(final MultiViewFinishListener previous,
            final ImageView view, final ImageView secondView,
            final ImageView thirdView, final ImageView fourthView,
            final Counts spec, final boolean leftToRight, final int slot,
            final int code) {
        this.previous = previous;
        this.view = view;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.spec = spec;
        this.leftToRight = leftToRight;
        this.slot = slot;
        this.code = code;
    }

    public final
            void onAnimationEnd(Animation animation) {
        // All four views are recycled before the result is shown; fourthView is the overlay that
        // MultiViewFinishListener added.
        previous.previous.animator.recycleView(view);
        previous.previous.animator.recycleView(secondView);
        previous.previous.animator.recycleView(thirdView);
        previous.previous.animator.recycleView(fourthView);

        // show result card image
        previous.previous.animator.showCard(spec.third, !leftToRight);

        // Damage is dealt only for a positive spec.third, to the side opposite leftToRight.
        if (spec.third > 0) {
            previous.previous.animator.activity.applyDamage(spec.third,
                    !leftToRight);
        }

        // Both lookups use slot - 2; the right text comes from the index after mapping through
        // resultKeyMap.
        final int index = previous.previous.animator.activity.pickReactionText(slot - 2);
        String leftText = previous.previous.animator.activity.getMessage(index, slot - 2);
        String rightText = previous.previous.animator.activity.getMessage(previous.previous.animator.activity.resultKeyMap.get(index), slot - 2);

        // Added at index 0, with an adapter refresh so the newest line shows first.
        previous.previous.animator.activity.pendingMessages.add(0, new ChatLine(previous.previous.animator.activity, slot + 1,
                 leftText, rightText));
        previous.previous.animator.activity.messageAdapter.notifyDataSetChanged();

        if (code == 5 || code == 7) {
            SoundUtil.playSound(266);
        }

        // Posts what = 0 to the activity handler 2500 ms later.
        previous.previous.animator.activity.handler.sendEmptyMessageDelayed(0,
                2500);
    }

    public final
            void onAnimationRepeat(Animation animation) {
    }

    public final
            void onAnimationStart(Animation animation) {
    }
}
