/*
 * Overlay inflated from dialog_processing_view that takes focus, swallows the back key and
 * consumes every touch that reaches it.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dalrovel.heroes.R;

/**
 * 系统自动处理中，请耐心等待
 * 
 */
public final class ProcessingView extends FrameLayout {
	
	public ProcessingView(Context c) {
		super(c);
		LayoutInflater inflater = (LayoutInflater) c.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.dialog_processing_view, this, true);
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent evt) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
		    return super.onKeyDown(keyCode, evt);
		}
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent evt) {
		// Returning true claims the touch, so it is not handled by views beneath the overlay.
		return true;
	}

}
