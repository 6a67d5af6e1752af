/*
 * Runs when a projectile's move animation ends: it recycles the projectile view and starts the hit
 * effect for its type. Types 5 and 7 play a blink frame animation on the target fighter's view and
 * pass on to BlinkEndListener. Type 1 adds a burn view near toukuiRight_ll or toukuiLeft_ll and
 * passes on to BurnEndListener. In both cases a NoOpAnimation of the same length serves only as a
 * timer, so the next listener fires when the frames finish. Any other type only recycles the view.
 */
package com.dalrovel.heroes;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.NoOpAnimation;
import com.dalrovel.heroes.util.SoundUtil;

/**
 * 动画监听器类
 *
 */
final class StageAnimationListener implements Animation.AnimationListener {

	private final ImageView imageView;
	private final int animType;
	private final boolean fromLeft;
	private final Counts item;
	private final int position;

	/**
	 * The end listeners reach the activity through this field, as outer.outer.owner.activity.
	 */
	final TranslateRunnable outer;

	StageAnimationListener(TranslateRunnable outer, ImageView iv, int type, boolean isLeft, Counts s, int pos) {
		this.outer = outer;
		this.imageView = iv;
		this.animType = type;
		this.fromLeft = isLeft;
		this.item = s;
		this.position = pos;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		outer.owner.recycleView(this.imageView);

		if (animType == 5 || animType == 7) {

			// When fromLeft is true, the effect lands on the right fighter, so animRight is used;
			// otherwise animLeft is used.
			ImageView youAnim = null;
			/* 判断是作用在左边或是右边玩家身上 */
			if (fromLeft) {
				youAnim = outer.owner.activity.animRight;
			} else {
				youAnim = outer.owner.activity.animLeft;
			}

			/* 清除背景 */
			youAnim.setBackgroundDrawable(null);

			/* 播放闪烁动画 */
			AnimationDrawable anim = outer.owner.activity.effectHelper.createSanshuo();
			/* 设置背景并开始动画 */
			youAnim.setBackgroundDrawable(anim);
			// The timer's length is the frame count times the first frame's duration. For example,
			// 8 frames of 100 ms give 800 ms, which matches the frames only when all frames last
			// the same time.
			NoOpAnimation no = new NoOpAnimation();

			/* 设置动画播放时间 */
			no.setDuration(anim.getNumberOfFrames() * anim.getDuration(0));
			/* 添加完成监听器 */
			no.setAnimationListener(new BlinkEndListener(this, this.item, fromLeft, this.position, this.animType));

			/* 开始播放动画画面 */
			anim.start();
			/* 开始播放动画 */
			youAnim.startAnimation(no);

			/* 播放效果声音 */
			SoundUtil.playSound(265);
		} else if (this.animType == 1) {

			/* 设置ImageView */
			ImageView ivAnim = new ImageView(outer.owner.activity);

			/* 燃烧动画 */
			AnimationDrawable anim = outer.owner.activity.effectHelper.createRanshao();
			/* 设置背景 */
			ivAnim.setBackgroundDrawable(anim);
			// The burn view's spot is the target's toukui container offset by its panel's left and
			// top, converted by getLocation with 250 and 340.
			int[] location = null;
			if (fromLeft) {
				location = outer.owner.activity.getLocation(outer.owner.activity.toukuiRight_ll.getLeft()
						+ outer.owner.activity.pvpRightLayout.getLeft(), outer.owner.activity.toukuiRight_ll.getTop()
						+ outer.owner.activity.pvpRightLayout.getTop(), 250, 340);
			} else {
				location = outer.owner.activity.getLocation(outer.owner.activity.toukuiLeft_ll.getLeft() + outer.owner.activity.pvpLeftLayout.getLeft(),
						outer.owner.activity.toukuiLeft_ll.getTop() + outer.owner.activity.pvpLeftLayout.getTop(), 250, 340);
			}

			// Wrapped size, with margins that place the view at the computed x and y inside
			// pvpLayout.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = location[0];
			params.topMargin = location[1];
			// This view is added here and removed by BurnEndListener through clearView when
			// its timer ends.
			outer.owner.activity.pvpLayout.addView(ivAnim, params);

			/* 创建无操作动画 */
			NoOpAnimation no = new NoOpAnimation();
			/* 定义动画播放时间 */
			no.setDuration(anim.getNumberOfFrames() * anim.getDuration(0));
			/* 定义动画监听 */
			no.setAnimationListener(new BurnEndListener(this, ivAnim, this.item, this.fromLeft, this.position, this.animType));

			/* 开始播放动画画面 */
			anim.start();
			/* 开始播放动画 */
			ivAnim.startAnimation(no);

			SoundUtil.playSound(265);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
