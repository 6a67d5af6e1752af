package com.dalrovel.heroes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dalrovel.base.ApiClient;
import com.dalrovel.server.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The host's part of a run under Robolectric: the stand-in game server with the app pointed at it, waiting for
 * replies and saving what an activity shows as a PNG.
 */
final class GameHost {

	/** The stand-in that startServer() started last. */
	private static GameServer server;

	private GameHost() {
	}

	/** Starts a fresh stand-in game server and points the app's settings at it. */
	static GameServer startServer() {
		server = GameServer.start(0);
		ApiClient.dohUrl = server.dohUrl();
		ApiClient.crossUrl = server.crossUrl();
		// Set on every start because a test may clear it to make replies fail.
		GameConfig.online = true;
		return server;
	}

	/** Posts to the stand-in as the app does and returns the reply's body. */
	static JSONObject post(GameServer server, String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.dohUrl() + path).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			// The body the app sends. The reply carries its data under "body".
			out.write("param_uuid=test".getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("body");
		} catch (org.json.JSONException e) {
			// Parse failures surface as IOException, so callers handle one checked exception.
			throw new IOException(e);
		}
	}

	static MainActivity startMain() {
		return startMain(false);
	}

	/** As startMain(), firstTime as for a player the loading screen has just registered. */
	static MainActivity startMain(boolean firstTime) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_FIRST_TIME, firstTime);
		return startMain(Robolectric.buildActivity(MainActivity.class, intent));
	}

	/**
	 * Brings the main screen up through the given controller (with which a test may take it through its life cycle)
	 * against the stand-in as the loading screen leaves it (the stand-in's sample player's id, 1001, saved) and as at
	 * a fresh start (no fight request pending, no earlier main screen's timer still counting) and waits for the player
	 * and, when one is due, the day's login bonus.
	 */
	static MainActivity startMain(ActivityController<MainActivity> controller) {
		// A timer left by an earlier test's main screen would otherwise keep firing alongside the
		// new one.
		if (MainActivity.clockTimer != null) {
			MainActivity.clockTimer.cancel();
		}
		GameConfig.attackReady = true;
		GameConfig.requestIdle = true;
		RuntimeEnvironment.getApplication().getSharedPreferences("uponSPManager", 0).edit().putInt("play_id", 1001).commit();
		// Read before setup(). Bringing the screen up may hand out the bonus, and then the wait
		// could no longer tell whether to expect the day-1 view.
		boolean bonusDue = !server.bonusGiven;
		MainActivity main = controller.setup().get();
		await(() -> main.started && (!bonusDue || main.findViewById(R.id.day1_coin) != null));
		return main;
	}

	/** Clicks a view and runs the main looper until the condition holds (dialogs attach after 400 ms). */
	static void click(View view, BooleanSupplier condition) {
		view.performClick();
		await(() -> {
			// Dialogs attach only after 400 ms of looper time. The clock has to move, because
			// waiting on wall time alone never reaches them.
			advance(100);
			return condition.getAsBoolean();
		});
	}

	/** Runs the main looper (replies, posted work, timers as the clock moves) until the condition holds. */
	static void await(BooleanSupplier condition) {
		// This is 20 s of wall-clock time. The looper's own clock moves only in advance().
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			runDue();
			try {
				// The short sleep lets work from other threads reach the looper before the next
				// pass.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last pass runs what was posted as the condition came true.
		runDue();
	}

	/**
	 * Moves the main looper's clock on, running what falls due. The clock moves a frame (16 ms) at a time: a task that
	 * re-posts itself at once (a sliding page) sees time pass and ends.
	 */
	static void advance(long millis) {
		// The last step is not cut short, so advance(100) moves 7 frames, 112 ms.
		for (long t = 0; t < millis; t += 16) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			runDue();
		}
	}

	/** Runs the tasks due now, at most 100: one that re-posts itself at once must not hold the looper. */
	private static void runDue() {
		// The cap bounds a single pass. Whatever is left runs on the next pass.
		for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** Draws the activity's window into target/screens/NAME.png. */
	static File screenshot(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		int width = root.getResources().getDisplayMetrics().widthPixels;
		int height = root.getResources().getDisplayMetrics().heightPixels;
		// Measured and laid out at the display's size first, so the drawing does not depend on
		// whether a layout pass has run.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens on first use. A file of the same name is overwritten.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
