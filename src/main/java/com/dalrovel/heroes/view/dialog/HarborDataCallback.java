/*
 * Handles the island list response for HarborDialog. A non-null body is parsed into
 * GameConfig.harborItems, the pending focus id is copied to the dialog and the items are laid out
 * with scrolling to that focus. A null body shows the common error.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ResponseParser;

final class HarborDataCallback extends BaseApiRequestDelegate {
	private final HarborDialog dialog;

	HarborDataCallback(HarborDialog dialog) {
		this.dialog = dialog;
	}

	public final void handleResponse() {
		if(body != null){
			GameConfig.harborItems = ResponseParser.parseHarborIslands(body.optJSONArray("itemList"));
			dialog.focusedItem = GameConfig.pendingFocus;
			dialog.populateItems(true);
		}
		else
			dialog.showMessage(R.string.common_error);
	}
}
