/*
 * Posted by HarborDialog to scroll the island map horizontally to the focused island's left
 * offset, converted from dp, or back to the origin when no island is focused; for example, focus
 * 20 scrolls to 1023 dp.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.heroes.util.DensityUtils;

final class ScrollToItemRunnable implements Runnable{
	private final HarborDialog dialog;

	ScrollToItemRunnable(HarborDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		if(dialog.focusedItem > 0)
			dialog.itemScrollView.scrollTo(
					DensityUtils.dpToPx(dialog.getContext(), ((Integer)HarborDialog.itemLeftMargins.get(dialog.focusedItem)).intValue()), 0);
		else
			dialog.itemScrollView.scrollTo(0, 0);
	}
}
