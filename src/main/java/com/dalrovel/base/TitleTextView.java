/*
 * TextView that loads font/arkham_bold.ttf from the app assets in every constructor. It builds a
 * fresh Typeface for each view, with no cache like UponButton's.
 */
package com.dalrovel.base;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleTextView extends TextView {

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }
    public TitleTextView(Context context) {
        super(context);
        applyFont();
    }
    private void applyFont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/arkham_bold.ttf"));
    }

}
