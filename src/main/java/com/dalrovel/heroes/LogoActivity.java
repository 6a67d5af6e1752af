package com.dalrovel.heroes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: shows the logo, connects the offer library and moves on to the loading screen.
 */
public class LogoActivity extends Activity {

	Handler handler;
	LogoCallback connectCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_view);
		handler = new Handler();
		// The Tapjoy connect call takes no listener; the callback overrides nothing.
		connectCallback = new LogoCallback(this);
		com.tapjoy.e.c();
		// The loading screen opens 2000 ms later, whatever the connect call did.
		handler.postDelayed(new OpenLoadingRunnable(this), 2000L);
	}

	public void openLoadingActivity() {
		startActivity(new Intent(this, LoadingActivity.class));
		// finish keeps the logo out of the back stack.
		finish();
	}
}
