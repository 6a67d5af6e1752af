/*
 * Leaves the view untouched: applyTransformation adds nothing to the transformation, so playing it
 * only spends its duration.
 */
package com.dalrovel.heroes.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * No operator [空动作]
 * 
 */
public final class NoOpAnimation extends Animation {
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation archorMatrix) {
    }

    /**
     * Has nothing of its own to resolve.
     */
    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
