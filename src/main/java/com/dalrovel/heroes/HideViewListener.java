/*
 * Hands its view to the animator's recycleView when the watched animation ends; repeat and start
 * events do nothing.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;
import android.widget.ImageView;

final class HideViewListener implements Animation.AnimationListener {
    final CardAnimationHandler animator;
    private final ImageView view;

    HideViewListener(CardAnimationHandler animator, final ImageView view) {
        this.animator = animator;
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        animator.recycleView(view);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
