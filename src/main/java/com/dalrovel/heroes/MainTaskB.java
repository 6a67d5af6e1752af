package com.dalrovel.heroes;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.data.PlayerProfile;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.view.ConfirmYesNoView;

/**
 * 刷新玩家数据的任务
 * 
 */
final class MainTaskB extends BaseApiRequestDelegate {

	final MainActivity activity;

	MainTaskB(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse() {
		this.activity.hideLoading();
		if (this.code == 200) {
			PlayerProfile playerInfo = ResponseParser.parsePlayerInfo(this.body);
			if (playerInfo != null) {
				GameConfig.state = playerInfo;
				// Before startup the game is loaded; afterwards only the HUD, rank and store are
				// refreshed.
				if (this.activity.started) {
					this.activity.refreshHud();
					this.activity.loadRank();
					if (this.activity.packageView != null) {
						this.activity.packageView.refreshContent();
					}
				} else {
					this.activity.loadGame();
				}
				return;
			}
		}

		// Reached on non-200 or a profile that fails to parse.
		new ConfirmYesNoView(this.activity, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new RetryConnectListener(this));
	}
}
