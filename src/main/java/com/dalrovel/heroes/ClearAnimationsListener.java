package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.dalrovel.base.SoundClickListener;

final class ClearAnimationsListener extends SoundClickListener {

	final AnimationActivity activity;

	ClearAnimationsListener(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClicked(View view) {

		/* 停止队列所有动画画面 */
		this.activity.clearAnimations();

		/* 获取主界面画面绑定父容器子项数量 */
		int count = this.activity.pvpLayout.getChildCount();
		// Counted down, so removing a child moves none that is still to be visited. End listeners
		// fired by clearAnimation can remove other children, which is why nulls are checked.
		View childAt;

		for (int i = count - 1; i >= 0; i--) {
			/* 获取子项视图 */
			childAt = this.activity.pvpLayout.getChildAt(i);
			if (childAt == null) {
				continue;
			}

			/* 获取该视图的动画 */
			Animation animation = childAt.getAnimation();
			if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
				/* 清除此视图上的动画 */
				childAt.clearAnimation();
				/* 将此视图设为不可见 */
				childAt.setVisibility(View.GONE);
				/* 从父容器中移除此视图 */
				this.activity.pvpLayout.removeView(childAt);
			}

			/* 获取子项视图背景 */
			if (childAt.getBackground() != null) {
				Drawable background = childAt.getBackground();
				/* 判断背景是不是动画画面 */
				if (background instanceof AnimationDrawable) {
					/* 停止动画画面 */
					((AnimationDrawable) background).stop();
					/* 设置子项不可见 */
					childAt.setVisibility(View.GONE);
					/* 去除背景 */
					childAt.setBackgroundDrawable(null);
					/* 在主布局中移除该视图 */
					this.activity.pvpLayout.removeView(childAt);
				}
			}
		}

		// Put at the front of the queue so the handler acts on message 1 before anything already
		// waiting.
		this.activity.handler.sendMessageAtFrontOfQueue(Message.obtain(this.activity.handler, 1));
	}
}
