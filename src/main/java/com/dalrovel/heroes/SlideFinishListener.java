/*
 * Hides the fire view with GONE when SlideStarter's movement ends; the view is not removed from
 * pvpLayout and no further step follows.
 */
package com.dalrovel.heroes;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class SlideFinishListener implements Animation.AnimationListener {
    final SlideStarter previous;
    private final ImageView view;

    SlideFinishListener(SlideStarter previous, final ImageView view) {
        this.previous = previous;
        this.view = view;
    }

    public final
            void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    public final
            void onAnimationRepeat(Animation animation) {
    }

    public final
            void onAnimationStart(Animation animation) {
    }
}
