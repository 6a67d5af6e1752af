/*
 * Shows one boss in a list row: it inflates the row layout, binds the BossInfo to the name, HP
 * text and bar, stats and avatar, and sets up the attack button. refreshView picks one of three
 * states: locked when the boss level is above the player level, free when the boss is at full HP,
 * or priced in coins when it is damaged. setBossData reuses the row for another boss by rerunning
 * the same binding.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.BossInfo;
import com.dalrovel.heroes.store.AvatarResources;

public final class AttackBossView extends RelativeLayout {

	TextView nameView;
	TextView hpView;
	TextView attackValueView;
	TextView defenseValueView;
	TextView costView;
	TextView attackButtonText;
	TextView lockedLevelView;

	ImageView avatarView;
	ImageView moneyIcon;
	ImageView attackButton;

	ProgressBar hpBar;

	RelativeLayout lockedLayout;

	/**
	 * Read by AttackBossClickListener and AttackBossResponse through this view, so it must match
	 * what the row shows.
	 */
	BossInfo bossData;

	public AttackBossView(Context context, BossInfo bossData) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.attack_boss_view, this, true);

		this.bossData = bossData;

		avatarView = (ImageView) findViewById(R.id.boss_avatar);
		nameView = (TextView) findViewById(R.id.attackboss_name);
		hpView = (TextView) findViewById(R.id.attackboss_hp);
		attackValueView = (TextView) findViewById(R.id.attackboss_attackvalue);
		defenseValueView = (TextView) findViewById(R.id.attackboss_defensevalue);
		hpBar = (ProgressBar) findViewById(R.id.attack_boss_hp_pbar);
		lockedLayout = (RelativeLayout) findViewById(R.id.attackboss_boss_locked_rlayout);

		moneyIcon = (ImageView) findViewById(R.id.duel_money_icn2);
		attackButton = (ImageView) findViewById(R.id.boss_attack_btn);
		costView = (TextView) findViewById(R.id.attackboss_cost_count);
		attackButtonText = (TextView) findViewById(R.id.attackboss_attackbtn);
		lockedLevelView = (TextView) findViewById(R.id.attackboss_locked_level);

		// Binding needs every child view found first, so this runs last.
		refreshView();
	}

	private void refreshView() {
		// Percentage for the bar, e.g. 30 of 120 HP gives 25; integer division rounds down and
		// hpFull must be non-zero.
		hpBar.setProgress(bossData.hpCurr * 100 / bossData.hpFull);

		nameView.setText(bossData.name);
		hpView.setText("HP:" + bossData.hpCurr + "/" + bossData.hpFull);
		attackValueView.setText("+" + bossData.atk);
		defenseValueView.setText("+" + bossData.defence);

		// Avatars are grouped per five levels, e.g. levels 10 to 14 all use key 2; a missing key
		// yields null, and unboxing that null throws.
		avatarView.setImageResource((Integer) AvatarResources.bossIconMap.get(bossData.level / 5));

		// Locked bosses get a non-clickable button and show the required level in place of a cost.
		if (bossData.level > GameConfig.state.playerLevel) {
			lockedLayout.setVisibility(RelativeLayout.VISIBLE);
			attackButton.setClickable(false);

			costView.setVisibility(View.INVISIBLE);
			moneyIcon.setVisibility(View.INVISIBLE);
			attackButtonText.setVisibility(View.VISIBLE);

			lockedLayout.setVisibility(View.VISIBLE);
			lockedLevelView.setText("LV." + bossData.level);
		} else {
			lockedLayout.setVisibility(RelativeLayout.INVISIBLE);
			attackButton.setClickable(true);
			// A new listener is made on each refresh; it reads bossData through this view, so it
			// sees a later setBossData.
			attackButton.setOnClickListener(new AttackBossClickListener(this));

			// Full HP means a free attack, so the plain button text replaces the coin cost.
			if (bossData.hpFull == bossData.hpCurr) {
				costView.setVisibility(View.INVISIBLE);
				moneyIcon.setVisibility(View.INVISIBLE);
				attackButtonText.setVisibility(View.VISIBLE);
			} else {
				costView.setText(String.valueOf(bossData.coin));
				costView.setVisibility(View.VISIBLE);
				moneyIcon.setVisibility(View.VISIBLE);
				attackButtonText.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public final void setBossData(BossInfo bossData){
		this.bossData = bossData;
		refreshView();
	}
}
