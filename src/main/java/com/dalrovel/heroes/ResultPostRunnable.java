/*
 * Posts the win line for a finished battle. It picks a winTexts id, queues it with no second text,
 * stops the looping sound, plays a closing sound and sends message what 1 at once.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.RandomUtil;
import com.dalrovel.heroes.util.SoundUtil;

final class ResultPostRunnable implements Runnable {
	final CardAnimationHandler handler;
	private final int position;

	ResultPostRunnable(CardAnimationHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public final void run() {
		int responceId = RandomUtil.randomElement(this.handler.activity.winTexts);
		String text = this.handler.activity.getMessage(responceId, this.position - 2);
		this.handler.activity.pendingMessages.add(0, new ChatLine(
				this.handler.activity, this.position + 1, text, null));
		this.handler.activity.messageAdapter.notifyDataSetChanged();

		SoundUtil.stopContinuous();
		
		// position - 2 indexes GameConfig.battleSteps; for position 2 that is entry 0. A
		// counts.first of 8 picks sound 263, and anything else picks 261.
		Counts counts = GameConfig.battleSteps.get(this.position - 2);
		if (counts.first == 8) {
			SoundUtil.playSound(263);
		}
		else {
			SoundUtil.playSound(261);
		}

		this.handler.activity.handler.sendEmptyMessage(1);
	}
}
