/*
 * Button that gets a shared asset font, centred text, the common background and no system click
 * sound from every constructor. Because this runs after the superclass has read the XML
 * attributes, it replaces any background or gravity set in layout files.
 */
package com.dalrovel.base;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.dalrovel.heroes.R;

public class UponButton extends Button {

    public static Typeface font = null;
    public UponButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }
    public UponButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }
    public UponButton(Context context) {
        super(context);
        applyStyle();
    }
    private void applyStyle(){
        // The font is loaded from the first button's assets and then shared by every later button.
        if(font == null)font = Typeface.createFromAsset(getContext().getAssets(), "font/856-CAI978.ttf");
        setTypeface(font);
        setGravity(Gravity.CENTER);
        // Turns off the platform click sound; SoundClickListener plays its own sounds instead.
        setSoundEffectsEnabled(false);
        setBackgroundResource(R.drawable.style_common_btnbkg);
    }

}
