/*
 * Plays the battle intro one line at a time. Each run posts a line for activity.step and reposts
 * activity.startTask 2 s later, until step reaches 2; that run sends message what 0 instead.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.util.RandomUtil;

final class StartRunnable implements Runnable {
	final AnimationActivity activity;

	StartRunnable(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.step == 0) {
			String text = activity.getString(RandomUtil.randomElement(activity.prepareTexts), GameConfig.leftPlayer.nickName);
			activity.pendingMessages.add(0, new ChatLine(activity, activity.step, text, null));
			activity.messageAdapter.notifyDataSetChanged();
		} else if (activity.step == 1) {
			String text = activity.getString(RandomUtil.randomElement(activity.edPrepareTexts), GameConfig.rightPlayer.nickName);
			activity.pendingMessages.add(0, new ChatLine(activity, activity.step, text, null));
			activity.messageAdapter.notifyDataSetChanged();
		} else {
			// From step 2 on, step is no longer incremented and nothing is reposted, so this
			// branch runs once per chain.
			activity.handler.sendEmptyMessageDelayed(0, 2000L);
			return;
		}
		
		activity.step++;
		activity.handler.postDelayed(activity.startTask, 2000L);
	}

}
