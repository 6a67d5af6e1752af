/*
 * Routes messages for MainActivity by their what code to the matching activity method. Codes
 * outside 1 through 8 are ignored. Code 3 also sends the stamina notification when
 * energyFullNotice is on.
 */
package com.dalrovel.heroes;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {

		/* 分析消息 */
		switch (msg.what) {
		case 1:
			/* 刷新各类显示计数器 */
			this.activity.refreshCounters();
			break;
		case 2:
			/* 显示消耗时间 */
			this.activity.showConsumeTime();
			break;
		case 3:
			/* 刷新各类显示计数器 */
			this.activity.refreshCounters();
			// GameConfig.settings must be set before code 3 arrives, or this line throws.
			if (GameConfig.settings.energyFullNotice) {
				/* 发送体力通知 */
				this.activity.sendStaminaNotification();
			}
			break;
		case 4:
			/* 刷新HUD */
			this.activity.handleRefreshHud();
			break;
		case 5:
			/* 刷新角标 */
			this.activity.handleRefreshBadges();
			break;
		case 6:
			this.activity.loadFeaturedApp();
			break;
		case 7:
			/* 显示第一次的提示信息 */
			this.activity.showFirstTimeTip();
			break;
		case 8:
			this.activity.startFreeGemsAnimation();
			break;
		default:
			break;
		}
	}
}
