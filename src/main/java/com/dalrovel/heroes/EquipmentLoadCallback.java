/*
 * Hands a successful reply body to ResponseParser.loadEquipment. It reads the body field inherited
 * from ConnectErrorHandler and overrides nothing else.
 */
package com.dalrovel.heroes;

import android.content.Context;

import com.dalrovel.base.retry.ConnectErrorHandler;
import com.dalrovel.heroes.util.ResponseParser;

/**
 * 获取装备信息的任务
 */
final class EquipmentLoadCallback extends ConnectErrorHandler {

	final MainActivity activity;

	EquipmentLoadCallback(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		ResponseParser.loadEquipment(this.body);
	}
}
