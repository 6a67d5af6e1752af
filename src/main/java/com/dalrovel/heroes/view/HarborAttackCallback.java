/*
 * Handles the reply to an island attack sent by HarborAttackClickListener. It resets the shared
 * battle state and replaces GameConfig.harborItems from the reply's itemList. When battle steps
 * are present it starts AnimationActivity with request code 15 and charges one attack and the
 * island's coin cost. Otherwise, or on a parse error, it shows an error and repopulates the harbor
 * dialog.
 */
package com.dalrovel.heroes.view;

import android.content.Intent;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.AnimationActivity;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.util.ViewUtils;

import org.json.JSONException;

final class HarborAttackCallback extends BaseApiRequestDelegate {
	final HarborConfirmView harborView;

	HarborAttackCallback(HarborConfirmView harborView) {
		this.harborView = harborView;
	}

	/**
	 * The HTTP code is not checked here; only a null body is treated as a failure.
	 */
	@Override
	public void handleResponse() {
		// A null body shows the common error and does not repopulate the harbor.
		if (this.body != null) {
			try {
				// Unlike the duel callback, each shared object is null-checked before being reset.
				if (GameConfig.battleSteps != null) {
					GameConfig.battleSteps.clear();
				}
				if (GameConfig.leftPlayer != null) {
					GameConfig.leftPlayer.reset();
				}
				if (GameConfig.rightPlayer != null) {
					GameConfig.rightPlayer.reset();
				}
				// The island list is replaced even when the battle turns out to be empty.
				GameConfig.harborItems = ResponseParser.parseHarborIslands(body
						.optJSONArray("itemList"));

				// Players are reset above before they are passed in here, so parsing starts from
				// their reset state.
				GameConfig.battleSteps=ResponseParser.parseBattleSteps(body, 
							GameConfig.leftPlayer, GameConfig.rightPlayer);
				// Costs are charged only after the animation has been launched, and only for a
				// non-empty battle.
				if (GameConfig.battleSteps != null && GameConfig.battleSteps.size() > 0) {
					Intent intent = new Intent(MainActivity.instance,
							AnimationActivity.class);
					MainActivity.instance.startActivityForResult(intent, 15);
					
					// One attack is used and the new count is saved at once. The coin cost is then
					// subtracted locally, for example 500 coins minus a cost of 120 leaves 380.
					GameConfig.attackCount--;
					MainActivity.instance.gameStorage.saveAttackState();
					GameConfig.state.coinCount-=this.harborView.harborItem.attackCost;
				} else {
					ViewUtils.showToast(R.string.stip_duel_time_error,
							this.harborView.getContext());

					// An empty battle frees the request flag; on the success path above it stays
					// false.
					GameConfig.requestIdle = true;
					MainActivity.instance.harborDialog.populateItems(true);
				}
			} catch (JSONException e) {
				// populateItems gets true when myRank is 0, and false otherwise.
				GameConfig.requestIdle = true;
				ViewUtils.showToast(R.string.stip_duel_time_error,
						this.harborView.getContext());
				MainActivity.instance.harborDialog.populateItems(GameConfig.myRank == 0);
			}
		} else {
			// The flag is freed so the player can try again.
			GameConfig.requestIdle = true;
			ViewUtils.showToast(R.string.common_error,
					this.harborView.getContext());
		}
		// Runs on every path, so the loading indicator shown by the click listener is always
		// hidden.
		MainActivity.instance.hideLoading();
	}
}
