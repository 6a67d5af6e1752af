/*
 * Keeps the LogoActivity and implements com.tapjoy.aa without adding any members.
 */
package com.dalrovel.heroes;

final class LogoCallback implements com.tapjoy.aa {

	final LogoActivity activity;

	LogoCallback(LogoActivity activity) {
		this.activity = activity;
	}

}
