/*
 * Flips a view horizontally about its own center for the whole run of the animation. initialize
 * resolves the pivot from the view size, and applyTransformation applies the same mirror scale at
 * every interpolated time, so the flip is immediate, with no gradual change.
 */
package com.dalrovel.heroes.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Mirror Animation
 * 
 */
public final class MirrorAnimation extends Animation {
    private float pivotX;
    private float pivotY;

    private float relativePivotX = 0.5f;
    private float relativePivotY = 0.5f;

    private int pivotXType = RELATIVE_TO_SELF;
    private int pivotYType = RELATIVE_TO_SELF;

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setScale(-1.0f, 1.0f, pivotX, pivotY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.pivotX = resolveSize(pivotXType, relativePivotX, width, parentWidth);
        this.pivotY = resolveSize(pivotYType, relativePivotY, height, parentHeight);
    }
}
