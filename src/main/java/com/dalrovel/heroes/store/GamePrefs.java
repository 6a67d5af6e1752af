/*
 * Wraps a SharedPreferences file named uponSPManager and copies values between it and static
 * fields on GameConfig. Constructing an instance loads GameConfig.settings from the stored JSON,
 * unless the settings are already set. Save methods write through an editor and commit, while load
 * methods read values back with defaults.
 */
package com.dalrovel.heroes.store;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dalrovel.heroes.GameConfig;

public final class GamePrefs {
	private String prefsName;
	SharedPreferences prefs;

	/**
	 * Mode 0 opens the file as MODE_PRIVATE, and GameSettings.parse returns defaults when no
	 * settings string is stored.
	 */
	public GamePrefs(Activity ctx) {
		prefsName = "uponSPManager";
		prefs = ctx.getSharedPreferences(prefsName, 0);
		if (GameConfig.settings == null) {
			GameConfig.settings = GameSettings.parse(prefs.getString(
					"gamesetting", null));
		}
	}

	public final void savePlayId(int pId) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("play_id", pId);
		// GameConfig.playId changes in memory before commit, whatever commit returns.
		GameConfig.playId = pId;
		editor.commit();
	}

	/**
	 * Stores the JSON text from GameSettings.toString, which is the format the constructor parses
	 * back.
	 */
	public final void saveSettings(GameSettings settings) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gamesetting", settings.toString());
		editor.commit();
	}

	public final void saveLanguage(String lang, String country) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("lang", lang);
		// The key is spelled contry, and loadLanguage reads that same key, so the two must stay in
		// step.
		editor.putString("contry", country);
		editor.commit();
	}

	public final boolean shouldShowDialog() {
		return prefs.getBoolean("cache_flag_showdialg", true);
	}

	public final void disableDialog() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("cache_flag_showdialg", false);
		editor.commit();
	}

	public final long getLastLogoutTime() {
		return prefs.getLong("last_logout_time", 0);
	}

	/**
	 * Saves GameConfig.attackCount and lastLogoutTime together in one commit; getAttackCount and
	 * getLastLogoutTime read them back and default to 0.
	 */
	public final void saveAttackState() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("attack_count", GameConfig.attackCount);
		editor.putLong("last_logout_time", GameConfig.lastLogoutTime);
		editor.commit();
	}

	public final int getAttackCount() {
		return prefs.getInt("attack_count", 0);
	}

	public final int loadPlayId() {
		GameConfig.playId = prefs.getInt("play_id", 0);
		return GameConfig.playId;
	}

	public final void loadLanguage() {
		// Stored values win; when nothing is stored, the current GameConfig codes are kept as
		// defaults.
		GameConfig.languageCode = prefs.getString("lang", GameConfig.languageCode);
		GameConfig.countryCode = prefs.getString("contry", GameConfig.countryCode);
		// A country code of HK in any letter case, whether stored or the default, is replaced with
		// TW.
		if ("HK".equalsIgnoreCase(GameConfig.countryCode)) {
			GameConfig.countryCode = "TW";
		}
	}

}
