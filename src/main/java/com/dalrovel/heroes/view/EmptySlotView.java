package com.dalrovel.heroes.view;

import android.content.Context;

import com.dalrovel.base.UponButton;
import com.dalrovel.heroes.R;

/**
 * Fills the empty cells of the friends grid; a click opens the invite tab through TabSwitchListener.
 */
public final class EmptySlotView extends UponButton {
	public EmptySlotView(Context context) {
		super(context);
		setText(R.string.tab_invite);
		setOnClickListener(new TabSwitchListener(this));
	}
}
