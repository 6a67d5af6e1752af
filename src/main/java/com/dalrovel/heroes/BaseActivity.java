package com.dalrovel.heroes;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;

/**
 * Base screen: the back key asks before leaving; ExitDialogListener calls exit(), and
 * DismissDialogListener only closes the question.
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Leaves the screen. Subclasses that must tell the server first override it.
	 */
	public void exit() {
		finish();
	}

	public void showExitDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.app_name)
				.setMessage(R.string.confirm_exit)
				.setPositiveButton(R.string.btn_sure, new ExitDialogListener(this))
				.setNegativeButton(R.string.btn_cancel, new DismissDialogListener(this))
				.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity stays until the dialog's positive
		// button calls exit().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		// Every other key keeps the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
