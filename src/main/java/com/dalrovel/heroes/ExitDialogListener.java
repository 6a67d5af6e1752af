/*
 * On any button press, dismisses the dialog first and then calls the activity's exit.
 */
package com.dalrovel.heroes;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	ExitDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.exit();
	}
}
