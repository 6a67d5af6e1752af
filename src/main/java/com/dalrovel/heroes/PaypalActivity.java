package com.dalrovel.heroes;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalrovel.base.ApiClient;

/**
 * PayPal checkout page in a WebView, started by PaypalUrlResponse for request code 1. The page at
 * GameConfig.paypalUrl ends by going to the game server's success, cancel or error address, where
 * PaypalWebViewClient sets the result and finishes this screen; Back leaves it canceled.
 */
public class PaypalActivity extends Activity {

	String successUrl;
	String cancelUrl;
	String errorUrl;

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paypal_view);
		// Set before the client is attached, since the client compares each page address against
		// these three.
		successUrl = ApiClient.dohUrl + "/checkout/success";
		cancelUrl = ApiClient.dohUrl + "/checkout/cancel";
		errorUrl = ApiClient.dohUrl + "/checkout/error";
		webView = (WebView) findViewById(R.id.paypal_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PaypalWebViewClient(this));
		// Posted to the view's queue, so the client and the result addresses above are in place
		// before any page loads.
		webView.post(new PaypalRunnable(this));
	}

	/** Opens the checkout page. */
	void startPayment() {
		webView.loadUrl(GameConfig.paypalUrl);
	}
}
