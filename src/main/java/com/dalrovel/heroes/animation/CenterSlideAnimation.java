/*
 * Moves a view from one view-height above its laid-out position down to the offset that centers it
 * in the parent, with a fixed horizontal centering offset. initialize must run before
 * applyTransformation, which interpolates those offsets into a translation on each frame.
 */
package com.dalrovel.heroes.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Center slide animation 
 * 
 */
public final class CenterSlideAnimation extends Animation {
    private float startX;
    private float endX;

    private float startY;
    private float endY;

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        float dx = startX;
        float dy = startY;

        if (startX != endX) {
            dx = startX + (((endX - startX) * interpolatedTime));
        }

        if (startY != endY) {
            dy = startY + (((endY - startY) * interpolatedTime));
        }

        t.getMatrix().setTranslate(dx, dy);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        this.startX = parentWidth / 2.0f - width / 2.0f;
        this.endX = startX;

        // Example: a 100-high view in a 500-high parent goes from y -100 to y 200.
        this.startY = -height;
        this.endY = parentHeight / 2.0f - height / 2.0f;
    }
}
