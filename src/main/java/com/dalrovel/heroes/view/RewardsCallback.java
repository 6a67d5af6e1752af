/*
 * Lets the owner of a rewards dialog know that the dialog was closed with its OK button.
 */
package com.dalrovel.heroes.view;

public interface RewardsCallback {
  void onClose();
}
