/*
 * Plain stand-in for the PayPal payment library's main class "b" (com.b.a.a), which no registry
 * serves. It initialises locally (no PayPal server is reached) and keeps the language it is given;
 * it takes no payment and never reports money paid.
 */
package com.b.a.a;

import android.content.Context;

import com.payment.sdk.init.InitListener;

public class b {

	private static final b instance = new b();

	private boolean ready;
	private String language;

	private b() {
	}

	/** The library instance; it exists before initialisation. */
	public static b a() {
		return instance;
	}

	/**
	 * Initialises for the given app id and tells the listener the outcome: it fails without a
	 * context or app id, else it succeeds with the app id as its tag.
	 */
	public static void a(Context context, String appId, InitListener listener) {
		boolean ok = context != null && appId != null && appId.length() != 0;
		synchronized (instance) {
			instance.ready = ok;
		}
		if (ok) {
			listener.onInitSucceeded(appId);
		} else {
			listener.onInitFailed();
		}
	}

	/** Whether initialisation has succeeded. */
	public synchronized boolean g() {
		return ready;
	}

	/** Keeps the language the payment pages would use. */
	public synchronized void b(String language) {
		this.language = language;
	}
}
