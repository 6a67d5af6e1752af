/*
 * Plain stand-in for the offer-wall ad library's featured-app listener "o" (com.tapjoy), which no
 * registry serves. TapjoyCallback implements both methods.
 */
package com.tapjoy;

public interface o {

	/** Called with the featured-app ad when one is available. */
	void a(p offer);

	/** Called with a message when no featured-app ad can be given. */
	void a(String error);
}
