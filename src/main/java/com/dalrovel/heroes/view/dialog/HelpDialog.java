/*
 * Dialog that only shows a fixed help layout; it holds no data, so closing and refreshing have
 * nothing to do.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;

import com.dalrovel.heroes.R;

public final class HelpDialog extends BaseDialog {
	public HelpDialog(Context context) {
		super(R.layout.dialog_help_view, context);		
	}

	public final void onClose() {
	}

	public final void refreshContent() {
		//do nothing
	}
}
