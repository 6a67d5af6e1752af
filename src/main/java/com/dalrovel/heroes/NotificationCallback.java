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
		GameConfig.hasNewMessage = newMessageCount > 0 ? true : false;
		GameConfig.hasNewMission = newMissionCount > 0 ? true : false;
		if (GameConfig.hasNewMessage) {
			// Message 5 refreshes the badges, which show both flags; it is sent for each that is set,
			// so both may be sent.
			this.activity.sendDelayedMessage(5);
		}

		if (GameConfig.hasNewMission) {
			this.activity.sendDelayedMessage(5);
		}
	}
}
