package com.dalrovel.heroes;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dalrovel.base.ApiListener;
import com.dalrovel.heroes.util.DeviceIdHelper;
import com.dalrovel.heroes.util.DeviceIdResolver;

import java.util.LinkedList;
import java.util.UUID;

public class AppBase extends Application implements ApiListener {
	public static AppBase instance;
	public static Boolean needCrossCache = null;
	public static boolean initialized = false;
	public static int sessionCounter = 0;
	// ApiClient sends its getUuid() with every request; set together with instance in onCreate.
	public static AppBase deviceInfo;
	protected Handler mainHandler;

	public final String getUserId() {
		return DeviceIdResolver.resolveDeviceId(this);
	}


	protected SharedPreferences prefs;

	LinkedList listeners = new LinkedList();

	/**
	 * Reads the flag once and caches it. An unset preference counts as true.
	 */
	public final boolean isNeedCross() {
		if (needCrossCache == null) {
			needCrossCache = prefs.getBoolean("need_cross", true);
		}
		return needCrossCache;
	}

	/**
	 * Writes false, so both the cache and the stored preference read false afterwards and the
	 * install reward is claimed only once.
	 */
	public final void setCrossDone() {
		// 设置跨标识
		Boolean crossTag = needCrossCache = false;
		SharedPreferences sp = prefs;
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putBoolean("need_cross", crossTag);
		spEditor.commit();
	}

	/**
	 * Random id made on first use and kept in the preferences, so it stays the same for this
	 * installation.
	 */
	public final synchronized String getUuid() {
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	String channelCache = null;

	/**
	 * Cached after the first lookup. The channel is the value DeviceIdHelper returns.
	 */
	public final String getChannel() {
		if (channelCache == null) {
			channelCache = DeviceIdHelper.getDeviceId(this);
		}
		return channelCache;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The preference file is named after the package. instance is set only here, so static
		// access before onCreate sees null.
		prefs = this.getSharedPreferences(getApplicationInfo().packageName,
				Context.MODE_PRIVATE);

		mainHandler = new Handler();
		AppBase.instance = this;
		AppBase.deviceInfo = this;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
