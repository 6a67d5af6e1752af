/*
 * Plain stand-in for the PayPal payment library's init listener (com.payment.sdk.init), which no
 * registry serves. PayPayCallback implements both methods.
 */
package com.payment.sdk.init;

public interface InitListener {

	void onInitFailed();

	void onInitSucceeded(String tag);
}
