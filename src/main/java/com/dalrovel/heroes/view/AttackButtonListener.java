/*
 * Click handler for the attack button. With no attacks left it offers to buy more; otherwise it
 * opens the attack confirmation for the user shown. Each branch sets the inherited primary flag
 * before the dialog appears.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 攻击按钮点击的事件
 *
 */
final class AttackButtonListener extends SoundClickListener {
	final AttackUserView owner;
	
	AttackButtonListener(AttackUserView dialog){
		owner = dialog;
	}

	@Override
	public void onViewClicked(View v) {
		// A zero count and a negative count both lead to the purchase prompt.
		if (GameConfig.attackCount <= 0){
			primary = false;
			// 提示没有足够的挑战次数，询问是否购买挑战次数
			new ConfirmYesNoView(owner.getContext(), R.string.tip_no_attack_count, R.string.btn_quickresume, R.string.btn_cancel, new AttackUserQuickResumeCallback(this));
		}else{
			primary = true;
			// 添加挑战确认框
			ViewUtils.addToWindow(new ConfirmAttackView(owner.user.id));
		}
	}
	
}
