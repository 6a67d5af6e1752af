package com.dalrovel.heroes;

import android.view.View;

import com.flurry.android.c;
import com.dalrovel.base.AppConfig;
import com.dalrovel.base.SoundClickListener;

/**
 * Dispatches clicks on the main screen. The handler each id calls does not always match its name,
 * so check this table before renaming ids.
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
				// The avatar and the status button both open reward dialog 1; only the status
				// button also clears its badge.
				this.activity.showRewardDialog(1);
				c.a("CLICK_MAIN_AVATAR_IMG");
				break;
			}
			case R.id.main_gold_img: {
				this.activity.showHarbor();
				break;
			}
			case R.id.main_coin_img: {
				// The coin icon and the store button both open gift dialog 1.
				this.activity.showGiftDialog(1);
				break;
			}
			case R.id.main_servant_img: {
				this.activity.showRewardDialog(2);
				c.a("CLICK_MAIN_SERVANT_ICN");
				break;
			}
			case R.id.main_setting_img: {
				this.activity.showStoreView();
				break;
			}
			case R.id.main_status_btn: {
				this.activity.showRewardDialog(1);
				this.activity.clearStatusBadge();
				c.a("CLICK_MAIN_STATUS_BTN");
				break;
			}
			case R.id.main_rank_btn: {
				this.activity.showMission();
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

				this.activity.showBoss();
				break;
			}
			case R.id.main_sponser_btn: {
				// The sponsor button opens payment in gameMode, while the free-gems button uses
				// loginMode.
				this.activity.showPayment(AppConfig.sponsorOffer);
				break;
			}
			case R.id.main_package_btn: {
				this.activity.showGuild();
				break;
			}
			case R.id.main_news_btn: {
				this.activity.showSocial();
				this.activity.clearNewsBadge();
				break;
			}
			case R.id.main_harbor_btn: {
				this.activity.showStore();
				break;
			}
			case R.id.main_castle_btn: {
				this.activity.showCastle();
				break;
			}
			case R.id.main_cross: {
				this.activity.showNewsBoard();
				break;
			}
			case R.id.main_freegems: {
				this.activity.showPayment(AppConfig.freeGemsOffer);
				c.a("TAPJOY_main_view");
				break;
			}
			case R.id.main_store_btn: {
				this.activity.showGiftDialog(1);
				break;
			}
			case R.id.main_attack_img: {
				// The attack icon and the field button both open the notice.
				this.activity.showNotice();
				break;
			}
			case R.id.main_bossfight_btn: {
				this.activity.showRankView();
				break;
			}
			case R.id.main_social_btn: {
				this.activity.showField();
				break;
			}
			case R.id.main_field_btn: {
				this.activity.showNotice();
				break;
			}
		}
	}
}
