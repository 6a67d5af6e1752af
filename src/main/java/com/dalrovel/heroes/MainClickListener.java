package com.dalrovel.heroes;

import android.view.View;

import com.flurry.android.c;
import com.dalrovel.base.AppConfig;
import com.dalrovel.base.SoundClickListener;

/**
 * Dispatches clicks on the main screen to MainActivity's show methods.
 */
final class MainClickListener extends SoundClickListener {

	final MainActivity activity;

	MainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.main_avatar_img: {
				// The avatar and the status button both open stats dialog 1; only the status
				// button also clears its badge.
				this.activity.showStatsDialog(1);
				c.a("CLICK_MAIN_AVATAR_IMG");
				break;
			}
			case R.id.main_gold_img: {
				this.activity.showGemDialog();
				break;
			}
			case R.id.main_coin_img: {
				// The coin icon and the store button both open store dialog 1.
				this.activity.showStoreDialog(1);
				break;
			}
			case R.id.main_servant_img: {
				this.activity.showStatsDialog(2);
				c.a("CLICK_MAIN_SERVANT_ICN");
				break;
			}
			case R.id.main_setting_img: {
				this.activity.showSettingDialog();
				break;
			}
			case R.id.main_status_btn: {
				this.activity.showStatsDialog(1);
				this.activity.clearStatusBadge();
				c.a("CLICK_MAIN_STATUS_BTN");
				break;
			}
			case R.id.main_rank_btn: {
				this.activity.showRankDialog();
				c.a("CLICK_MAIN_RANK");
				break;
			}
			case R.id.main_mission_btn: {
				// A first-time player has the tip hidden instead of the mission badge cleared.
				if (this.activity.firstTime) {
					this.activity.hideFirstTimeTip();
				} else {
					this.activity.clearMissionBadge();
				}

				this.activity.showQuestsDialog();
				break;
			}
			case R.id.main_sponser_btn: {
				// The sponsor button opens payment in sponsorOffer mode, while the free-gems button
				// uses freeGemsOffer.
				this.activity.showPayment(AppConfig.sponsorOffer);
				break;
			}
			case R.id.main_package_btn: {
				this.activity.showPackageDialog();
				break;
			}
			case R.id.main_news_btn: {
				this.activity.showMessageDialog();
				this.activity.clearNewsBadge();
				break;
			}
			case R.id.main_harbor_btn: {
				this.activity.showHarborDialog();
				break;
			}
			case R.id.main_castle_btn: {
				this.activity.showDuelDialog();
				break;
			}
			case R.id.main_cross: {
				this.activity.showCrossPromoDialog();
				break;
			}
			case R.id.main_freegems: {
				this.activity.showPayment(AppConfig.freeGemsOffer);
				c.a("TAPJOY_main_view");
				break;
			}
			case R.id.main_store_btn: {
				this.activity.showStoreDialog(1);
				break;
			}
			case R.id.main_attack_img: {
				// The attack icon and the field button both open the attack list.
				this.activity.showAttackListDialog();
				break;
			}
			case R.id.main_bossfight_btn: {
				this.activity.showBossListDialog();
				break;
			}
			case R.id.main_social_btn: {
				this.activity.showSocialDialog();
				break;
			}
			case R.id.main_field_btn: {
				this.activity.showAttackListDialog();
				break;
			}
		}
	}
}
