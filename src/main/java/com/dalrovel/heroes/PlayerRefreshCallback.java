/*
 * Handles the player-data reply. On status 200 with a profile that parses, it replaces
 * GameConfig.state, then refreshes a started MainActivity or starts the game. Otherwise it shows a
 * connect-error dialog whose confirm retries.
 */
package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.data.PlayerProfile;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.view.ConfirmYesNoView;

/**
 * 刷新玩家数据的任务
 * 
 */
final class PlayerRefreshCallback extends BaseApiRequestDelegate {

	final MainActivity activity;

	PlayerRefreshCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse() {
		this.activity.hideLoading();
		if (this.code == 200) {
			PlayerProfile playerInfo = ResponseParser.parsePlayerInfo(this.body);
			if (playerInfo != null) {
				GameConfig.state = playerInfo;
				// A started activity refreshes its HUD, the boss list and any open store; before
				// the activity has started, loadGame is called instead.
				if (this.activity.started) {
					this.activity.refreshHud();
					this.activity.loadBossList();
					if (this.activity.storeDialog != null) {
						this.activity.storeDialog.refreshContent();
					}
				} else {
					this.activity.loadGame();
				}
				// Returning here skips the error dialog below.
				return;
			}
		}

		// Reached on any status other than 200, and also on a 200 reply that parses to null.
		new ConfirmYesNoView(this.activity, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new RetryConnectListener(this));
	}
}
