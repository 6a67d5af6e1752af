/*
 * On each tick it derives the seconds left from attackTimeStart, writes them to attackTimeText
 * and, once the countdown reaches zero, adds one to attackCount, reports it through GameApi, saves
 * the state and restarts the countdown from now. It then sends message 1 to the activity handler,
 * or message 3 on the tick that reaches the maximum. While the count is already full it sends
 * nothing and keeps the start at now, so a new countdown begins as soon as an attack is spent.
 */
package com.dalrovel.heroes;

import android.os.Message;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.util.TimeFormatter;

import java.util.TimerTask;

/**
 * Timer task that recovers one attack each fightPowerResumeTime until the player reaches
 * maxBattleCount.
 */
final class AttackRecoveryTask extends TimerTask {

	final MainActivity activity;

	AttackRecoveryTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (GameConfig.attackCount >= GameConfig.state.maxBattleCount) {
			GameConfig.attackTimeText = TimeFormatter.formatTime(GameConfig.state.fightPowerResumeTime);
			GameConfig.attackTimeStart = System.currentTimeMillis();
		} else {
			// Example: with a resume time of 600 s and 590 s elapsed, remaining is 10; at 600 s or
			// more it is 0 or below and an attack is recovered.
			long remaining = (System.currentTimeMillis() - GameConfig.attackTimeStart) / 1000;
			remaining = GameConfig.state.fightPowerResumeTime - remaining;
			GameConfig.attackTimeText = TimeFormatter.formatTime(((int) remaining));
			if (remaining <= 0) {
				GameConfig.attackCount = GameConfig.attackCount + 1;
				GameApi.getInstance().resumeAttackCount();
				this.activity.gameStorage.saveAttackState();
				GameConfig.attackTimeStart = System.currentTimeMillis();
				if (GameConfig.attackCount == GameConfig.state.maxBattleCount) {
					GameConfig.attackTimeText = TimeFormatter
							.formatTime(GameConfig.state.fightPowerResumeTime);
					Message message = new Message();
					message.what = 3;
					this.activity.handler.sendMessage(message);
					return;
				}
			}

			Message message = new Message();
			message.what = 1;
			this.activity.handler.sendMessage(message);
		}
	}
}
