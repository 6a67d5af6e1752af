package com.dalrovel.heroes;

import android.content.Context;

import com.dalrovel.base.retry.ConnectErrorHandler;

/**
 * Reads the new message and mission counts from the connection reply and schedules a notice for
 * each one that is positive.
 */
final class NotificationCallback extends ConnectErrorHandler {

	final MainActivity activity;

	NotificationCallback(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onConnected() {
		// Keys that are absent read as 0, which clears the matching flag.
		int newMessageCount = this.body.optInt("newMsg");
		int newMissionCount = this.body.optInt("newMis");
		GameData.hasNewMessage = newMessageCount > 0 ? true : false;
		GameData.hasNewMission = newMissionCount > 0 ? true : false;
		if (GameData.hasNewMessage) {
			// Message 5 marks new messages and message 6 marks new missions; they are independent,
			// so both may be sent.
			this.activity.sendDelayedMessage(5);
		}

		if (GameData.hasNewMission) {
			this.activity.sendDelayedMessage(6);
		}
	}
}
