package com.dalrovel.heroes.view;

/**
 * Called only when the user presses the yes button of a ConfirmDialog.
 */
public interface ConfirmCallback2 {

	public void onConfirm();

}
