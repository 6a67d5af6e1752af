/*
 * Shows the activity's pendingMessages to an adapter view, one row per ChatLine. Each row is
 * inflated fresh from a left or right layout chosen by the parity of the line's id, then filled
 * with its two text lines. Only the row at position 0 slides in from its side over one second; the
 * end listeners insert the newest line there.
 */
package com.dalrovel.heroes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 动画消息列表
 *
 */
final class ChatAdapter extends BaseAdapter {

	/**
	 * Inflates every row, because getView never reuses convertView.
	 */
	private LayoutInflater inflater;
	/**
	 * Hold the last row inflated on each side and are overwritten on every getView call.
	 */
	private View leftView;
	private View rightView;
	private TranslateAnimation leftAnimation;
	private TranslateAnimation rightAnimation;

	final AnimationActivity activity;

	public ChatAdapter(AnimationActivity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Starts one parent width to the left and ends at the row's own place over 1000 ms; the
		// right animation mirrors this from one width to the right.
		this.leftAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0F,
				Animation.ABSOLUTE, 0.0f);
		this.leftAnimation.setDuration(1000);

		this.rightAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0F,
				Animation.ABSOLUTE, 0.0f);
		this.rightAnimation.setDuration(1000);
	}

	@Override
	public int getCount() {
		/* 返回消息数量 */
		return this.activity.pendingMessages.size();
	}

	@Override
	public Object getItem(int position) {
		/* 返回指定位置的消息 */
		return this.activity.pendingMessages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatLine item = (ChatLine) this.activity.pendingMessages.get(position);

		// Even ids use the left layout. The listeners set id to position + 1, so position 3 gives
		// id 4 and a left row, and position 2 gives a right row.
		if (item.id % 2 == 0) {
			/* 加载动画消息行布局 */
			this.leftView = this.inflater.inflate(R.layout.anim_list_left_item, null);
			TextView line1 = (TextView) this.leftView.findViewById(R.id.txt_line1);
			TextView line2 = (TextView) this.leftView.findViewById(R.id.txt_line2);
			/* 填充消息内容 */
			line1.setText(item.line1);
			line2.setText(item.line2);
			/* 判断是否是第一条消息 */
			if (position == 0) {
				// Only the row at the head of the list, the newest line, is animated.
				this.leftView.startAnimation(this.leftAnimation);
			}
			return this.leftView;
		} else {
			this.rightView = this.inflater.inflate(R.layout.anim_list_right_item, null);
			TextView line1 = (TextView) this.rightView.findViewById(R.id.txt_line1);
			TextView line2 = (TextView) this.rightView.findViewById(R.id.txt_line2);
			line1.setText(item.line1);
			line2.setText(item.line2);

			if (position == 0) {
				this.rightView.startAnimation(this.rightAnimation);
			}
			return this.rightView;
		}
	}
}
