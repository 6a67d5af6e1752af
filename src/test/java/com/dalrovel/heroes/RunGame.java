package com.dalrovel.heroes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrovel.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the game under Robolectric, its host here, from its launcher activity
 * against the stand-in game server, lets it run through the loading screen to the main screen and saves a PNG of
 * each screen under target/screens/. Not a test: surefire runs it only when named with -Dtest=RunGame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h400dp-land")
public class RunGame {

	@Test
	public void run() throws Exception {
		GameServer server = GameHost.startServer();
		try {
			Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
			GameHost.screenshot(logo, "1-logo");
			Activity loading = next(logo, LoadingActivity.class);
			GameHost.screenshot(loading, "2-loading");
			Activity main = next(loading, MainActivity.class);
			GameHost.await(() -> GameConfig.state != null && MainActivity.instance.started);
			GameHost.screenshot(main, "3-main");
			System.out.println("Screens saved under target/screens/");
		} finally {
			server.stop();
		}
	}

	/** Runs the screen until it starts the next one, then brings that one up with the same intent. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		GameHost.await(() -> {
			GameHost.advance(100);
			Intent started = shadowOf(from).peekNextStartedActivity();
			return started != null && type.getName().equals(started.getComponent().getClassName());
		});
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
