/*
 * Finishes a burn hit when its timer animation ends. It recycles the burn view and shows the
 * damage card. It applies positive damage to the side opposite fromLeft, inserts a two-line
 * ChatLine at the head of pendingMessages, refreshes the adapter, and sends handler message 0
 * after 2500 ms.
 */
package com.dalrovel.heroes;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.SoundUtil;

final class BurnEndListener implements Animation.AnimationListener {

	/**
	 * This is the burn view that StageAnimationListener added to pvpLayout, and it is recycled as
	 * soon as this listener fires.
	 */
	private final ImageView imageView;
	private final Counts item;
	private final boolean fromLeft;
	private final int position;
	private final int animType;
	final StageAnimationListener outer;

	BurnEndListener(StageAnimationListener outer, ImageView iv, Counts s, boolean isLeft, int pos, int type) {
		this.outer = outer;
		this.imageView = iv;
		this.item = s;
		this.fromLeft = isLeft;
		this.position = pos;
		this.animType = type;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		/* 清除动画 */
		this.outer.outer.owner.recycleView(this.imageView);

		/* 应用伤害数到玩家生命 */
		this.outer.outer.owner.showCard(this.item.third, !this.fromLeft);
		// Zero damage still shows a card but leaves life unchanged.
		if (this.item.third > 0) {
			this.outer.outer.owner.activity.applyDamage(this.item.third, this.fromLeft ? false : true);
		}

		/* 生成一条消息 */
		int messageId = this.outer.outer.owner.activity.pickReactionText(this.position - 2);

		String msg1 = this.outer.outer.owner.activity.getMessage(messageId, this.position - 2);
		// Both lines use position - 2, and the second line's id comes from resultKeyMap keyed by
		// the first line's id.
		String msg2 = this.outer.outer.owner.activity.getMessage(this.outer.outer.owner.activity.resultKeyMap.get(messageId), this.position - 2);

		/* 将动画消息添加到动画列表 */
		this.outer.outer.owner.activity.pendingMessages.add(0, new ChatLine(this.outer.outer.owner.activity, this.position + 1, msg1, msg2));
		/* 刷新消息列表 */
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
