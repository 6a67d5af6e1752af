/*
 * Plain stand-in for the analytics library's class "c" (com.flurry.android), which no registry
 * serves. It sends nothing anywhere; it logs the events it is given with android.util.Log.
 */
package com.flurry.android;

import android.util.Log;

public class c {

	private static final String TAG = "flurry-stub";

	private static int views;

	/** Counts a page view (BaseDialog calls it each time a dialog is shown) and logs it. */
	public static synchronized void a() {
		views++;
		Log.i(TAG, "page view " + views);
	}

	/** Logs the named event. */
	public static void a(String event) {
		Log.i(TAG, "event " + event);
	}
}
