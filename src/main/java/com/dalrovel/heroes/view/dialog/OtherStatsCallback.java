/*
 * Handles the visited player's detail response. A 200 response is parsed into the dialog's
 * otherStats and shown, while a failed parse or any other code shows the common error.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ResponseParser;

final class OtherStatsCallback extends BaseApiRequestDelegate {
private final OtherStatsDialog dialog;

	OtherStatsCallback(OtherStatsDialog dialog){
		super();
		this.dialog = dialog;
	}

	public final void handleResponse() {
		if(code == 200){
			dialog.otherStats = ResponseParser.parsePlayerDetail(body);
			if(dialog.otherStats != null)
				dialog.showStatus();
			else
				dialog.showMessage(R.string.common_error);
		}
		else
			dialog.showMessage(R.string.common_error);
	}
}
