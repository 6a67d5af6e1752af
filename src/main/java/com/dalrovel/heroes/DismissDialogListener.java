/*
 * Closes the dialog on any button press and does nothing else.
 */
package com.dalrovel.heroes;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	DismissDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
