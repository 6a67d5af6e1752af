/*
 * Moves a horizontally mirrored view between two points given as fractions of the parent's size.
 * The constructor makes all four coordinates parent-relative and fixes the start X at 0.75.
 * initialize turns the fractions into pixels and resolves a center pivot from the view's own size.
 * applyTransformation then mirrors about that pivot and adds the interpolated translation on top,
 * so the flip holds for the whole run.
 */
package com.dalrovel.heroes.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class PositionAnimation extends Animation {
    private float startX;
    private float endX;

    private float startY;
    private float endY;

    private float pivotX;
    private float pivotY;

    private int startXType = ABSOLUTE;
    private int endXType = ABSOLUTE;

    private int startYType = ABSOLUTE;
    private int endYType = ABSOLUTE;

    private float startXValue = 0.0f;
    private float endXValue = 0.0f;

    private float startYValue = 0.0f;
    private float endYValue = 0.0f;

    private int pivotXType = RELATIVE_TO_SELF;
    private int pivotYType = RELATIVE_TO_SELF;

    private float pivotXValue = 0.5f;
    private float pivotYValue = 0.5f;

    /**
     * @param endXValue X终点
     * @param startYValue Y起点
     * @param endYValue Y终点
     */
    public PositionAnimation(float endXValue, float startYValue, float endYValue) {
        // The start X is always three quarters of the parent width, and callers cannot change it.
        this.startXValue = 0.75f;
        this.endXValue = endXValue;
        this.startYValue = startYValue;
        this.endYValue = endYValue;

        this.startXType = RELATIVE_TO_PARENT;
        this.endXType = RELATIVE_TO_PARENT;
        this.startYType = RELATIVE_TO_PARENT;
        this.endYType = RELATIVE_TO_PARENT;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setScale(-1.0f, 1.0f, pivotX, pivotY);

        float dx = startX;
        float dy = startY;

        if (startX != endX) {
            dx = startX + (((endX - startX) * interpolatedTime));
        }

        if (startY != endY) {
            dy = startY + (((endY - startY) * interpolatedTime));
        }

        // postTranslate is applied after the mirror scale, so the move is in parent pixels and is
        // not itself flipped. Example: with parentWidth 400 and endXValue 0.25, x runs from 300 to
        // 100.
        t.getMatrix().postTranslate(dx, dy);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        this.startX = resolveSize(startXType, startXValue, width, parentWidth);
        this.endX = resolveSize(endXType, endXValue, width, parentWidth);

        this.startY = resolveSize(startYType, startYValue, height, parentHeight);
        this.endY = resolveSize(endYType, endYValue, height, parentHeight);

        this.pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        this.pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }
}
