/*
 * List row for one duel: the constructor inflates duel_item_view and wires the duel button to
 * DuelOkListener, and setDuel fills the fields from a DuelInfo and keeps it for that listener's
 * checks. The static refreshDuelList opens MainActivity's duel dialog when none exists, or reloads
 * the list in the existing one.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.DuelInfo;

public final class DuelItemView  extends RelativeLayout {
	public DuelItemView(Context context) {
		super(context);
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.duel_item_view, this, true);
		levelSpan = ((TextView) findViewById(R.id.quel_levelspan));
		bonusTotal = (TextView) findViewById(R.id.quel_bonus_total);
		avatar = (ImageView) findViewById(R.id.duel_user_avatar);
		userName = (TextView) findViewById(R.id.duel_user_name);
		lv = (TextView) findViewById(R.id.duel_lv);
		winStreak = (TextView) findViewById(R.id.duel_win_streak);
		costCount = (TextView) findViewById(R.id.duel_cost_count);
		moneyIcon1 = (ImageView) findViewById(R.id.duel_money_icn1);
		moneyIcon2 = (ImageView) findViewById(R.id.duel_money_icn2);
		duelButton = (Button) findViewById(R.id.duel_btn);
		duelButton.setOnClickListener(new DuelOkListener(this));
	}

	public static void refreshDuelList() {
		if (MainActivity.instance.duelDialog == null) {
			MainActivity.instance.showDuelDialog();
		} else {
			MainActivity.instance.duelDialog.loadDuelList();
		}
	}

	public final void setDuel(DuelInfo info) {
		duel = info;
		// A null info is stored, but every field keeps showing its previous values.
		if (duel != null) {
			bonusTotal.setText(String.valueOf(duel.totalBonus));
			// Rank 4 and above shows the free-duel text instead of a level range, matching
			// DuelOkListener, which checks the range only below rank 4; rangeStart 10 and rangeEnd
			// 20 give LV:10-20.
			if (duel.rank >= 4) {
				levelSpan.setText(R.string.free_duel_item);
			} else {
				levelSpan.setText((new StringBuilder("LV:")).append(
						duel.rangeStart).append("-").append(duel.rangeEnd)
						.toString());
			}
			winStreak.setText((new StringBuilder("Hold ")).append(
					duel.guardCount).append(" times").toString());
			// Fee type 1 shows coin icons; any other value shows the gold icon on both.
			if (duel.feeType == 1) {
				moneyIcon1.setImageResource(R.drawable.icn_coin);
				moneyIcon2.setImageResource(R.drawable.icn_coin);
			} else {
				moneyIcon1.setImageResource(R.drawable.icn_gold);
				moneyIcon2.setImageResource(R.drawable.icn_gold);
			}
			costCount.setText(String.valueOf(duel.entryFee));
			// A guarderId above 0 means a defender holds the duel; its level shows only when
			// positive, and an avatar id of 0 or less falls back to a default image.
			if (duel.guarderId > 0) {
				if (duel.guarderLevel > 0) {
					lv.setText((new StringBuilder()).append(duel.guarderLevel)
							.toString());
					lv.setVisibility(View.VISIBLE);
				} else {
					lv.setVisibility(View.INVISIBLE);
				}
				userName.setText(duel.guarderName);
				if (duel.avatarIcnId > 0) {
					avatar.setImageResource(duel.avatarIcnId);
				} else {
					avatar.setImageResource(R.drawable.avatar_male_1);
				}
			} else {
				userName.setText("nobody");
				lv.setVisibility(View.INVISIBLE);
				avatar.setVisibility(View.VISIBLE);
				avatar.setImageResource(R.drawable.bkg_duel_defualt_avatar);
			}
		}
	}

	ImageView moneyIcon1;
	ImageView moneyIcon2;
	Button duelButton;
	TextView costCount;
	TextView winStreak;
	DuelInfo duel;
	TextView userName;
	ImageView avatar;
	TextView lv;
	TextView bonusTotal;
	TextView levelSpan;
}
