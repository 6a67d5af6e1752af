/*
 * TextView using the same font/856-CAI978.ttf asset as UponButton. Unlike UponButton, it creates a
 * new Typeface from assets for every view it builds.
 */
package com.dalrovel.base;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class UponTextView extends TextView {

    public UponTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }
    public UponTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }
    public UponTextView(Context context) {
        super(context);
        applyFont();
    }
    private void applyFont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/856-CAI978.ttf"));
    }

}
