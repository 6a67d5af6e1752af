/*
 * Hands a successful reply body to ResponseParser.loadBossInfos. It reads the body field inherited
 * from ConnectErrorHandler and overrides nothing else.
 */
package com.dalrovel.heroes;

import android.content.Context;

import com.dalrovel.base.retry.ConnectErrorHandler;
import com.dalrovel.heroes.util.ResponseParser;

/**
 * 获取首领信息.
 * 
 */
final class BossInfoLoadCallback extends ConnectErrorHandler {

	final MainActivity activity;

	BossInfoLoadCallback(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		ResponseParser.loadBossInfos(this.body);
	}
}
