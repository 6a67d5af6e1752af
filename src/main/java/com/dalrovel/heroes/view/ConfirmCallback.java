package com.dalrovel.heroes.view;

/**
 * Called when either button of a ConfirmDialog is pressed.
 */
public interface ConfirmCallback {
  void onConfirm();
}
