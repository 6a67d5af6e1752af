package com.dalrovel.heroes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import org.json.JSONObject;

import com.dalrovel.base.PlayerApi;
import com.dalrovel.heroes.data.PlayerProfile;
import com.dalrovel.heroes.store.GamePrefs;
import com.dalrovel.heroes.util.NetworkChecker;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.view.ConfirmYesNoView;

/**
 * Loading screen: gets the player from the server, registering a new one on the first run, keeps
 * the player id and then opens the main screen. Every failure offers a retry of the whole start.
 */
public class LoadingActivity extends Activity {

	public Handler handler;
	public Runnable startupTask;
	GamePrefs gamePrefs;
	/** Set when this run registered a new player; the main screen then shows the first-time tip. */
	boolean newPlayer = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_view);
		handler = new Handler();
		startupTask = new ConnectRunnable(this);
		gamePrefs = new GamePrefs(this);
		// Posted, so the connection check runs after onCreate returns and the layout is shown.
		handler.post(startupTask);
	}

	/**
	 * Goes on only with a network; without one the user is asked to retry.
	 */
	public void connectOrRetry() {
		if (NetworkChecker.isNetworkAvailable(this)) {
			// Posted rather than called, so the request starts on a later looper pass.
			handler.post(new LoadServerDataRunnable(this));
		} else {
			new ConfirmYesNoView(this, R.string.confirm_connect_server_error, R.string.btn_tryagain, 0,
					new NetworkRetryCallback(this));
		}
	}

	/**
	 * A saved id of 0 means no player yet: the uuid request registers one. Otherwise the saved
	 * player is looked up by id.
	 */
	public void loadServerData() {
		int playId = gamePrefs.loadPlayId();
		PlayerApi api = PlayerApi.getInstance(handler);
		// 0 is the saved value for no player, so this is the registration path.
		if (playId == 0) {
			api.getPlayerInfoByUuid(AppBase.deviceInfo.getUuid(), new UuidPlayerCallback(this));
		} else {
			api.getPlayerInfoById(playId, new SavedPlayerCallback(this));
		}
	}

	/** Reply to the registration (uuid) request. */
	public void onUuidPlayerResponse(int code, JSONObject body) {
		// A non-200 reply and an unparsable body each get their own retry callback.
		if (code != 200) {
			new ConfirmYesNoView(this, R.string.confirm_connect_server_error, R.string.btn_tryagain, 0,
					new UuidErrorRetryCallback(this));
			return;
		}
		PlayerProfile profile = ResponseParser.parsePlayerInfo(body);
		if (profile == null) {
			new ConfirmYesNoView(this, R.string.confirm_connect_server_error, R.string.btn_tryagain, 0,
					new UuidParseRetryCallback(this));
			return;
		}
		// Set only after the profile has parsed, so a failed registration never leads to the
		// first-time tip.
		newPlayer = true;
		onPlayerLoaded(profile);
	}

	/** Reply to the lookup of the saved player id. */
	public void onSavedPlayerResponse(int code, JSONObject body) {
		if (code != 200) {
			new ConfirmYesNoView(this, R.string.confirm_connect_server_error, R.string.btn_tryagain, 0,
					new SavedIdErrorRetryCallback(this));
			return;
		}
		PlayerProfile profile = ResponseParser.parsePlayerInfo(body);
		if (profile == null) {
			new ConfirmYesNoView(this, R.string.confirm_connect_server_error, R.string.btn_tryagain, 0,
					new SavedIdParseRetryCallback(this));
			return;
		}
		onPlayerLoaded(profile);
	}

	/**
	 * Keeps the player id where getPlayId() reads it and the saved language, then moves on.
	 */
	void onPlayerLoaded(PlayerProfile profile) {
		// Saving the id first sends the next launch through the lookup by id instead of
		// registration.
		gamePrefs.savePlayId(profile.id);
		gamePrefs.loadLanguage();
		handler.post(new OpenMainRunnable(this));
	}

	public void openMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra(MainActivity.EXTRA_FIRST_TIME, newPlayer);
		startActivity(intent);
		// finish removes the loading screen, so back from the main screen does not return here.
		finish();
	}
}
