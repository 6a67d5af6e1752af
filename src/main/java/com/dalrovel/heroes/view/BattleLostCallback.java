package com.dalrovel.heroes.view;

/**
 * Called when either button of a BattleLostDialog is pressed.
 */
public interface BattleLostCallback {
  /**
   * Takes no arguments, so the callback cannot tell which button was pressed.
   */
  void onConfirm();
}
