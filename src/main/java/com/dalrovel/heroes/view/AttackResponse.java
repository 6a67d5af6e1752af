/*
 * Handles the server reply to a challenge or servant-catch attack on another player: it parses the
 * battle steps into GameConfig, starts the battle animation, closes the confirm dialog, spends one
 * attack and saves that state. For a catch, the first value of the last step decides whether the
 * servant count grows. Failures show an error toast and set attackReady back to true so another
 * attack can be sent.
 */
package com.dalrovel.heroes.view;

import android.content.Intent;
import android.util.Log;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.AnimationActivity;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.util.ViewUtils;

import org.json.JSONException;

final class AttackResponse extends BaseApiRequestDelegate {

	final ConfirmAttackView owner;
	/**
	 * The action id that ConfirmAttackClickListener sent with the request; 3 marks a servant
	 * catch.
	 */
	int attackType;

	public AttackResponse(ConfirmAttackView confirmAttackView, int action) {
		owner = confirmAttackView;
		attackType = action;
	}

	@Override
	public void handleResponse() {

		boolean failed = true;

		if (body != null) {
			try {

				if (GameConfig.battleSteps != null) {
					GameConfig.battleSteps.clear();
				}

				// Each player is reset only when it exists; a null one is passed on to
				// parseBattleSteps as it is.
				if (GameConfig.leftPlayer != null) {
					GameConfig.leftPlayer.reset();
				}
				if (GameConfig.rightPlayer != null) {
					GameConfig.rightPlayer.reset();
				}

				GameConfig.battleSteps = ResponseParser.parseBattleSteps(body,
				    GameConfig.leftPlayer,
				    GameConfig.rightPlayer);

				if (GameConfig.battleSteps != null && GameConfig.battleSteps.size() > 0) {

					final Intent intent = new Intent(MainActivity.instance, AnimationActivity.class);
					// Request code 10 is the value under which MainActivity receives this
					// animation's result.
					MainActivity.instance.startActivityForResult(intent, 10);
					ViewUtils.removeFromParent(owner);
					failed = false;

					GameConfig.attackCount -= 1;
					MainActivity.instance.gameStorage.saveAttackState();

					Counts lastStep = GameConfig.battleSteps.get(GameConfig.battleSteps.size() - 1);

					// catch-servant attack that ended with a successful catch
					if (attackType == 3
					    && lastStep.first == 8) {
						GameConfig.state.slaveCount += 1;

						MainActivity.instance.hideStatsDialog();

					}
				} else {
					ViewUtils.showToast(R.string.common_error, owner.getContext());
					MainActivity.instance.hideLoading();
					GameConfig.attackReady = true;
					return;
				}
			} catch (JSONException e) {
				Log.e(owner.tag, e.getMessage());
				failed = true;
			}
		} else {
			failed = true;
		}
		if (failed) {
			GameConfig.attackReady = true;
			ViewUtils.showToast(R.string.common_error, owner.getContext());
		}
		MainActivity.instance.hideLoading();
	}
}
