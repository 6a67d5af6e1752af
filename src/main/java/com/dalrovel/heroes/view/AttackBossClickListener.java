/*
 * Handles a tap on a boss's attack button: it stops at a yes/no dialog when no attacks are left or
 * coins fall short, and otherwise sends the attack request, whose reply goes to
 * AttackBossResponse.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

final class AttackBossClickListener extends SoundClickListener {

	final AttackBossView owner;

	AttackBossClickListener(AttackBossView attackBossView) {
		owner = attackBossView;
	}

	@Override
	public void onViewClicked(View v) {
		// While a request is pending, attackReady is false, so taps are ignored until
		// AttackBossResponse sets it back.
		if (GameConfig.attackReady) {
			if (GameConfig.attackCount <= 0) {
				new ConfirmYesNoView(owner.getContext(),
				    R.string.tip_no_attack_count,
				    R.string.btn_quickresume,
				    R.string.btn_cancel,
				    new AttackBossQuickResumeCallback(this));
				primary = false;
				return;
			}

			// Coins are charged only for a damaged boss; a boss at full HP is attacked for free.
			if (owner.bossData.hpFull != owner.bossData.hpCurr && owner.bossData.coin > GameConfig.state.coinCount) {
				new ConfirmYesNoView(owner.getContext(),
				    R.string.confirm_coinless,
				    R.string.btn_recharge,
				    R.string.btn_cancel,
				    new RechargeCallback(this));
				primary = false;
				return;
			}
			primary = true;
			MainActivity.instance.showLoading();
			GameConfig.attackReady = false;
			GameApi.getInstance().attackBoss(MainActivity.instance.getPlayId(),
			    owner.bossData.id,
			    new AttackBossResponse(owner));
		}
	}
}
