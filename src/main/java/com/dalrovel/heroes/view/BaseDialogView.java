/*
 * Base for full-window dialog views: it inflates the given layout into itself and takes focus so
 * key events arrive. On the back key it closes itself and refreshes the HUD, and it consumes every
 * touch that reaches it.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.util.ViewUtils;

public abstract class BaseDialogView extends RelativeLayout {

	public BaseDialogView(int layoutId, Context context) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(layoutId, this, true);

		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The HUD refresh follows removal; any error from it is ignored, so the back press
			// still counts as handled.
			ViewUtils.removeFromParent(this);
			handled = true;
			try {
				if (MainActivity.instance != null) {
					MainActivity.instance.refreshHud();
				}
			} catch (Throwable e) {

			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
