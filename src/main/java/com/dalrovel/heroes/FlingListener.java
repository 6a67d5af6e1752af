/*
 * Turns a horizontal fling into a swipe flag on a UOScrollView. A negative X velocity sets
 * swipeRight; any other value, including zero, sets swipeLeft.
 */
package com.dalrovel.heroes;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends
        GestureDetector.SimpleOnGestureListener {
    final UOScrollView scrollView;

    private FlingListener(UOScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    FlingListener(UOScrollView scrollView, byte dummy) {
        this(scrollView);
    }

    public final
            boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY) {
        if (velocityX < 0) {
            scrollView.swipeRight = true;
        } else {
            scrollView.swipeLeft = true;
        }

        // The flags are set before deferring to the default result.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
