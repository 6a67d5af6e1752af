package com.dalrovel.heroes;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dalrovel.base.AppConfig;
import com.dalrovel.base.retry.ConnectErrorHandler;
import com.dalrovel.heroes.view.ConfirmUpgradeView;

final class MainVersionTask extends ConnectErrorHandler {

	final MainActivity activity;

	MainVersionTask(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		if (this.body != null) {
			AppConfig.retryCount = this.body.optInt("version");
			AppConfig.serverUrl = this.body.optString("downloadUrl");
			AppConfig.channel = this.body.optString("commentGameUrl");
			AppConfig.timeoutSeconds = this.body.optInt("maxLevel");
			AppConfig.debugLogging = this.body.optBoolean("newGameEnable", false);
			AppConfig.updateUrl = this.body.optString("newGamePackName");
			AppConfig.pushUrl = this.body.optString("newGameUrl");
			AppConfig.listPageSize = this.body.optInt("newGameRewords", 10);

			try {
				// getBoolean throws when the key is missing, and the catch then sets the flag to
				// true. Values after it in the block are set only if it succeeds.
				AppConfig.cacheEnabled = this.body.getBoolean("controlMainviewAd");
				AppConfig.vibrationEnabled = this.body.optBoolean("sponserEnable", true);
				AppConfig.loginMode = this.body.optInt("offer1", 0);
				AppConfig.gameMode = this.body.optInt("offer2", 1);
				AppConfig.levelMode = this.body.optInt("offer3LvUp", 1);
				AppConfig.rankMode = this.body.optInt("offer4Mission", 1);
				AppConfig.pageSize = this.body.optInt("offerMinLevel", 3);
			} catch (Throwable thr) {
				AppConfig.cacheEnabled = true;
			}

			// An upgrade prompt appears when the server version is above the local limit.
			if (AppConfig.retryCount > AppConfig.maxConcurrentRequests) {
				new ConfirmUpgradeView(this.activity);
			}
		}

		// Needs GameConfig.state set, even when the body is null.
		if (!AppConfig.cacheEnabled && GameConfig.state.vipLevel < 3) {
			this.activity.freeGemsIcon.setVisibility(View.GONE);
		} else {
			this.activity.freeGemsIcon.setVisibility(View.VISIBLE);
			// The icon background must be an AnimationDrawable, or the cast throws.
			this.activity.freeGemsAnim = (AnimationDrawable) this.activity.freeGemsIcon.getBackground();
			this.activity.sendDelayedMessage(8);
		}

		if (this.activity.crossIcon != null) {
			this.activity.crossAnim = (AnimationDrawable) this.activity.crossIcon.getBackground();
			// Posted so that start runs once the icon is attached.
			this.activity.crossIcon.post(new MainBlinkRunnable(this));
		}

		if (this.activity.sponsorLayout != null) {
			if (!AppConfig.vibrationEnabled) {
				this.activity.sponsorLayout.setVisibility(View.INVISIBLE);
			} else {
				this.activity.sponsorLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
