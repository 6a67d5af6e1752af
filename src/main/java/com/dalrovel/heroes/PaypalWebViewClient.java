/*
 * After each page load it ends the activity when the URL starts with its success, cancel or error
 * URL, setting the result to -1 (RESULT_OK), 0 (RESULT_CANCELED) or 1. The prefixes are checked in
 * that order, so a URL matching several counts as success. Every finished URL is logged.
 */
package com.dalrovel.heroes;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PaypalWebViewClient extends WebViewClient {

	final PaypalActivity activity;

	PaypalWebViewClient(PaypalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (url.startsWith(this.activity.successUrl)) {
			this.activity.setResult(-1);
			this.activity.finish();
			System.gc();
		} else if (url.startsWith(this.activity.cancelUrl)) {
			this.activity.setResult(0);
			this.activity.finish();
			System.gc();
		} else if (url.startsWith(this.activity.errorUrl)) {
			this.activity.setResult(1);
			this.activity.finish();
			System.gc();
		}

		Log.i("URL", new StringBuilder(String.valueOf(url)).append(
				" onPageFinished").toString());
	}
}
