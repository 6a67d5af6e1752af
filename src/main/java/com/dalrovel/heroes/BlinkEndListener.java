/*
 * Finishes a blink hit when its timer animation ends. It clears both fighter effect views and
 * shows the damage card. It applies positive damage to the side opposite fromLeft, puts a two-line
 * ChatLine at the head of pendingMessages, and sends handler message 0 after 2500 ms.
 * StageAnimationListener creates it only for animation types 5 and 7, so the sound check below
 * holds for each blink it starts.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class BlinkEndListener implements Animation.AnimationListener {

	/**
	 * Followed as outer.outer.owner.activity to reach the shared views, the message list and the
	 * handler.
	 */
	final StageAnimationListener outer;

	private final Counts item;
	private final boolean fromLeft;
	private final int position;
	private final int animType;

	BlinkEndListener(StageAnimationListener outer, Counts item, boolean fromLeft, int position, int animType) {
		this.outer = outer;
		this.item = item;
		this.fromLeft = fromLeft;
		this.position = position;
		this.animType = animType;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		/* 停止动画画面，清除背景 */
		this.outer.outer.owner.activity.animRight.clearAnimation();
		// Both sides are cleared because only one of them carries the blink, and this listener
		// does not keep which one.
		this.outer.outer.owner.activity.animRight.setBackgroundDrawable(null);
		this.outer.outer.owner.activity.animLeft.clearAnimation();
		this.outer.outer.owner.activity.animLeft.setBackgroundDrawable(null);

		/* 应用伤害到玩家 */
		this.outer.outer.owner.showCard(this.item.third, !this.fromLeft);
		// The card is shown even for zero damage, but damage is applied only when the value is
		// positive.
		if (this.item.third > 0) {
			this.outer.outer.owner.activity.applyDamage(this.item.third, this.fromLeft ? false : true);
		}

		/* 生成一条消息 */
		int messageId = this.outer.outer.owner.activity.pickReactionText(this.position - 2);

		String msg1 = this.outer.outer.owner.activity.getMessage(messageId, this.position - 2);
		// The second line's id is looked up in resultKeyMap using the first line's id, and both
		// lines use position - 2.
		String msg2 = this.outer.outer.owner.activity.getMessage(this.outer.outer.owner.activity.resultKeyMap.get(messageId), this.position - 2);
		/* 添加新的动画消息 */
		this.outer.outer.owner.activity.pendingMessages.add(0, new ChatLine(this.outer.outer.owner.activity, this.position + 1, msg1, msg2));
		/* 刷新动画消息列表 */
		this.outer.outer.owner.activity.messageAdapter.notifyDataSetChanged();

		if (this.animType == 5 || this.animType == 7) {
			SoundUtil.playSound(266);
		}

		/* 延迟发送消息 */
		this.outer.outer.owner.activity.handler.sendEmptyMessageDelayed(0, 2500);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
