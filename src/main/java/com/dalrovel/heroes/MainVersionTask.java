/*
 * Copies the server's version and feature settings into AppConfig and asks to upgrade when the
 * server version is newer. Then it sets up the free-gems icon, the cross icon's frame animation
 * and the sponsor area on MainActivity. These interface steps run even when the body is null,
 * using whatever AppConfig already holds.
 */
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
			// Missing keys read as 0, an empty string or false, unless a fallback is given, such
			// as 10 for newGameRewords.
			AppConfig.latestVersion = this.body.optInt("version");
			AppConfig.downloadUrl = this.body.optString("downloadUrl");
			AppConfig.commentGameUrl = this.body.optString("commentGameUrl");
			AppConfig.maxLevel = this.body.optInt("maxLevel");
			AppConfig.newGameEnabled = this.body.optBoolean("newGameEnable", false);
			AppConfig.newGamePackageName = this.body.optString("newGamePackName");
			AppConfig.newGameUrl = this.body.optString("newGameUrl");
			AppConfig.newGameReward = this.body.optInt("newGameRewords", 10);

			try {
				// getBoolean throws when controlMainviewAd is missing or not a boolean. The later
				// settings in this block then keep their old values, and the main-view ad counts
				// as enabled.
				AppConfig.mainViewAdEnabled = this.body.getBoolean("controlMainviewAd");
				AppConfig.sponsorEnabled = this.body.optBoolean("sponserEnable", true);
				AppConfig.freeGemsOffer = this.body.optInt("offer1", 0);
				AppConfig.sponsorOffer = this.body.optInt("offer2", 1);
				AppConfig.levelUpOffer = this.body.optInt("offer3LvUp", 1);
				AppConfig.missionOffer = this.body.optInt("offer4Mission", 1);
				AppConfig.offerMinLevel = this.body.optInt("offerMinLevel", 3);
			} catch (Throwable thr) {
				AppConfig.mainViewAdEnabled = true;
			}

			// For example, latestVersion 12 against appVersion 11 shows the upgrade prompt, and
			// equal versions do not.
			if (AppConfig.latestVersion > AppConfig.appVersion) {
				new ConfirmUpgradeView(this.activity);
			}
		}

		// Needs GameConfig.state set, even when the body is null.
		if (!AppConfig.mainViewAdEnabled && GameConfig.state.vipLevel < 3) {
			// Hidden only when the ad setting is off and vipLevel is below 3; vipLevel 3 or higher
			// always shows the icon.
			this.activity.freeGemsIcon.setVisibility(View.GONE);
		} else {
			this.activity.freeGemsIcon.setVisibility(View.VISIBLE);
			// The icon's background must be an AnimationDrawable, or this cast throws.
			this.activity.freeGemsAnim = (AnimationDrawable) this.activity.freeGemsIcon.getBackground();
			// Message 8 is the code that MainHandler routes to startFreeGemsAnimation.
			this.activity.sendDelayedMessage(8);
		}

		if (this.activity.crossIcon != null) {
			this.activity.crossAnim = (AnimationDrawable) this.activity.crossIcon.getBackground();
			// Posting delays the start until the icon's queue runs it, and MainBlinkRunnable skips
			// the start if the animation is already running.
			this.activity.crossIcon.post(new MainBlinkRunnable(this));
		}

		if (this.activity.sponsorLayout != null) {
			if (!AppConfig.sponsorEnabled) {
				// INVISIBLE keeps the sponsor area's space in the layout, unlike GONE.
				this.activity.sponsorLayout.setVisibility(View.INVISIBLE);
			} else {
				this.activity.sponsorLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
