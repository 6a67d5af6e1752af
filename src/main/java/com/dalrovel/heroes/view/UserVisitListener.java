/*
 * Visit-button handler that opens another player's stats dialog with the row's current nickname
 * and id. The last argument is always 1.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;

/**
 * 用户数据点击事件
 *
 */
final class UserVisitListener extends SoundClickListener {
	final UserItemView itemView;
	
	UserVisitListener(UserItemView view){
		itemView = view;
	}

	@Override
	public void onViewClicked(View v) {
		MainActivity.instance.showOtherStatsDialog(itemView.user.nickName, itemView.user.id, 1);
	}

}
