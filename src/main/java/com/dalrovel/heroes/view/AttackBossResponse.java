/*
 * Handles the server reply to a boss attack: it parses the battle steps into GameConfig, starts
 * the battle animation, charges coins for a damaged boss, spends one attack, saves that state and
 * lowers the cached boss HP. On an empty step list, a null body or a JSON error it shows an error
 * toast and sets attackReady back to true so the player can try again; the loading indicator is
 * hidden on both the success and the failure paths.
 */
package com.dalrovel.heroes.view;

import android.content.Intent;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.AnimationActivity;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.data.BossInfo;
import com.dalrovel.heroes.store.BossCache;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONException;

final class AttackBossResponse extends BaseApiRequestDelegate {

	final AttackBossView owner;

	AttackBossResponse(AttackBossView attackBossView) {
		owner = attackBossView;
	}

	@Override
	public void handleResponse() {
		boolean faild = true;
		if (body != null) {
			try {

				if (GameConfig.battleSteps != null) {
					GameConfig.battleSteps.clear();
				} else {
					GameConfig.battleSteps = new ArrayList<Counts>();
				}

				GameConfig.leftPlayer.reset();
				GameConfig.rightPlayer.reset();

				// The freshly reset players are passed to parseBattleSteps with the body, and the
				// list it returns replaces battleSteps.
				GameConfig.battleSteps = ResponseParser.parseBattleSteps(body, GameConfig.leftPlayer,
				    GameConfig.rightPlayer);

				if (GameConfig.battleSteps != null && GameConfig.battleSteps.size() > 0) {

					int count = 0;

					// Sums third of every even-index step as the boss damage, e.g. steps 0 and 2
					// with third 30 and 20 give 50; odd-index steps are skipped.
					for (int i = 0; i < GameConfig.battleSteps.size(); i += 2) {
						Counts step1 = GameConfig.battleSteps.get(i);
						count += step1.third;
					}

					final Intent intent = new Intent(MainActivity.instance, AnimationActivity.class);
					// Request code 11 is the value under which MainActivity receives this
					// animation's result.
					MainActivity.instance.startActivityForResult(intent, 11);
					faild = false;

					// Matches the click listener's check: only a damaged boss costs coins.
					if (owner.bossData.hpFull != owner.bossData.hpCurr) {
						GameConfig.state.coinCount = GameConfig.state.coinCount - owner.bossData.coin;
					}

					GameConfig.attackCount--;

					MainActivity.instance.gameStorage.saveAttackState();

					int id = owner.bossData.id;
					BossInfo temp = (BossInfo) BossCache.bossesById.get(id);

					if (temp != null) {

						// Damage that reaches the remaining HP resets the cached boss to full,
						// e.g. 50 damage on 40 HP gives hpFull.
						if (count >= temp.hpCurr) {
							temp.hpCurr = temp.hpFull;
						} else {
							temp.hpCurr -= count; // - count boss hp
						}

						BossCache.bossesById.put(temp.id, temp);
					}
				} else {
					ViewUtils.showToast(R.string.common_error, owner.getContext());
					MainActivity.instance.hideLoading();
					GameConfig.attackReady = true;
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				faild = true;
			}
		} else {
			faild = true;
		}

		if (faild) {
			GameConfig.attackReady = true;
			ViewUtils.showToast(R.string.common_error, owner.getContext());
		}
		MainActivity.instance.hideLoading();

	}
}
