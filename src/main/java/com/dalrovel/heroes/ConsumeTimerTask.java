/*
 * Each timer tick calls ConsumeListPanel.decrementConsume, then sends message 2 to the activity
 * handler so the follow-up runs on the handler's thread.
 */
package com.dalrovel.heroes;

import android.os.Message;

import com.dalrovel.heroes.store.ConsumeListPanel;

import java.util.TimerTask;

final class ConsumeTimerTask extends TimerTask {

	final MainActivity activity;

	ConsumeTimerTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		ConsumeListPanel.decrementConsume();
		Message message = new Message();
		message.what = 2;
		this.activity.handler.sendMessage(message);
	}
}
