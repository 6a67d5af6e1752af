/*
 * Handles the challenge and servant-catch buttons of ConfirmAttackView: it picks the action id
 * from the tapped button, refuses a catch once the servant limit is reached, and sends the attack
 * with an AttackResponse that knows the action.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class ConfirmAttackClickListener extends SoundClickListener {

	final ConfirmAttackView owner;

	ConfirmAttackClickListener(ConfirmAttackView confirmAttackView) {
		owner = confirmAttackView;
	}

	@Override
	public void onViewClicked(View v) {
		// A pending attack leaves attackReady false, so taps are ignored until AttackResponse sets
		// it back.
		if (!GameConfig.attackReady) {
			primary = false;
			return;
		}

		primary = true;

		int actionId = 0;
		if (v.getId() == R.id.attack_challenge) {
			actionId = 2;
		} else if (v.getId() == R.id.attack_catchservant) {

			if (GameConfig.state.slaveCount >= GameConfig.state.maxServantCount) {
				ViewUtils.showToast(R.string.stip_servant_limits, owner.getContext());
				primary = false;
				return;
			}

			actionId = 3;
		}

		MainActivity.instance.showLoading();
		GameConfig.attackReady = false;
		GameApi.getInstance().attackPlayer(MainActivity.instance.getPlayId(),
		    owner.targetId,
		    actionId,
		    new AttackResponse(owner, actionId));
	}
}
