/*
 * Walks the start chain from logo to loading to main against a local server, building each next
 * activity from the intent the previous one started. It checks that a first start registers a new
 * player, that the same device gets its id back, and that loading offers a retry when the server
 * cannot be reached.
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.dalrovel.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private GameServer server;

	@Before
	public void startServer() {
		server = GameHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startsAtTheLogoAndReachesTheMainScreenWithThePlayer() throws Exception {
		// setup() takes the activity through create, start and resume.
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// The logo passes to loading only after a delay, so the clock is moved 3 s.
		GameHost.advance(3000);
		Intent toLoading = shadowOf(logo).getNextStartedActivity();
		assertEquals(LoadingActivity.class.getName(), toLoading.getComponent().getClassName());

		// Loading is built from the exact intent that logo started, so any extras are carried
		// over.
		Activity loading = Robolectric.buildActivity(LoadingActivity.class, toLoading).setup().get();
		GameHost.await(() -> shadowOf(loading).peekNextStartedActivity() != null);
		Intent toMain = shadowOf(loading).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		// The test waits on main.started so the player's state is loaded before the screen is
		// read.
		GameHost.await(() -> main.started);
		// the main screen is drawn for landscape and is held there, as the battle screen is
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getPackageManager()
				.getActivityInfo(new ComponentName(main, MainActivity.class), 0).screenOrientation);
		// this device's first start registered a new player, not the stand-in's sample player
		int id = GameConfig.playId;
		// A fresh device registers a new player, so its id differs from the sample player 1001.
		assertNotEquals(1001, id);
		assertEquals(GameConfig.state.nickName, text(main, R.id.main_name_text));
		assertNotEquals("Aldric", GameConfig.state.nickName);
		assertEquals("1", text(main, R.id.main_level_text));
		assertEquals(String.valueOf(GameConfig.state.gemCount), text(main, R.id.main_gold_count));

		// the same device without its saved id is the same player again
		main.getSharedPreferences("uponSPManager", 0).edit().remove("play_id").commit();
		Activity again = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		GameHost.await(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(id, GameConfig.playId);
	}

	@Test
	public void loadingOffersARetryWhenTheServerFailsAndTriesAgain() {
		// With online set to false, loading fails, shows a retry button and starts no activity.
		GameConfig.online = false;
		Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		GameHost.await(() -> loading.findViewById(R.id.yes_btn) != null);
		assertEquals(null, shadowOf(loading).peekNextStartedActivity());

		GameConfig.online = true;
		// Online is restored before yes is tapped; each poll moves the clock 200 ms so delayed
		// work can run.
		loading.findViewById(R.id.yes_btn).performClick();
		GameHost.await(() -> {
			GameHost.advance(200);
			return shadowOf(loading).peekNextStartedActivity() != null;
		});
		assertEquals(MainActivity.class.getName(),
				shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
	}
}
