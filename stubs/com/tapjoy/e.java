/*
 * Plain stand-in for the offer-wall ad library's main class "e" (com.tapjoy), which no registry
 * serves. It keeps the user id it is given, shows no offer wall and has no featured app to give,
 * so it never reports an offer done.
 */
package com.tapjoy;

import android.util.Log;

public class e {

	private static final String TAG = "tapjoy-stub";

	private static e instance;
	private static String userId;

	private e() {
	}

	/** The connected instance, or null until c() has connected. */
	public static synchronized e a() {
		return instance;
	}

	/** Connects: creates the instance that a() returns. */
	public static synchronized void c() {
		if (instance == null) {
			instance = new e();
		}
	}

	/** Keeps the user id that offers would be credited to. */
	public static synchronized void a(String id) {
		userId = id;
	}

	/** Shows the offer wall; this stand-in has no offers, so nothing is shown. */
	public static synchronized void b() {
		Log.i(TAG, "offer wall requested for user " + userId + ": no offers");
	}

	/** Asks for a featured-app ad; this stand-in has none, so it answers "no ad" at once. */
	public static void a(o callback) {
		callback.a("no featured app available");
	}
}
