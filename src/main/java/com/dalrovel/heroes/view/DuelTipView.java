/*
 * Modal tip overlay for the duel city. It inflates duelcity_tip_view, closes through its go-back
 * icon or the back key, and consumes every touch so the views beneath it receive none.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

public final class DuelTipView  extends RelativeLayout {
	public DuelTipView(Context context) {
		super(context);
		((LayoutInflater)getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.duelcity_tip_view, this, true);
		goBackIcon = ((ImageView)findViewById(R.id.dialog_goback));
		goBackIcon.setOnClickListener(new TipGoBackListener(this));

		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Focus is set up again before the view is added, so key events can reach onKeyDown.
	 */
	public final void show() {
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
		ViewUtils.addToWindow(this);

	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;

		// Key code 4 is KeyEvent.KEYCODE_BACK; all other keys go to the default handling.
		if (keyCode == 4) {
			ViewUtils.removeFromParent(this);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent m) {
		return true;
	}

	ImageView goBackIcon;
}
