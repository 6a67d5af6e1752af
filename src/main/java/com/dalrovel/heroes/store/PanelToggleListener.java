/*
 * Toggles the owning panel's list layout between visible and gone on each click, and swaps the
 * open button image to match.
 */
package com.dalrovel.heroes.store;

import android.view.View;

import com.dalrovel.heroes.R;

final class PanelToggleListener implements View.OnClickListener {
	final ConsumeListPanel owner;

	PanelToggleListener(ConsumeListPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public final void onClick(View v) {
		// Any state other than VISIBLE, including INVISIBLE, counts as closed, so the click opens
		// the list.
		if (owner.listLayout.getVisibility() == View.VISIBLE) {
			owner.listLayout.setVisibility(View.GONE);
			owner.openButton.setImageResource(R.drawable.switcher_top_expanded);
		} else {
			owner.listLayout.setVisibility(View.VISIBLE);
			owner.openButton.setImageResource(R.drawable.switcher_top_collapsed);
		}
	}
}
