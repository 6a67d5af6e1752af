package com.dalrovel.heroes.view;

/**
 * Called only when the user presses the yes button of a ConfirmYesNoView.
 */
public interface YesNoCallback {

	/**
	 * Takes no arguments, so an implementation must hold any context it needs itself.
	 */
	public void onConfirm();

}
