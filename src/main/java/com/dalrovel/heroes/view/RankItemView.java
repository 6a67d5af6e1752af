/*
 * Inflates one leaderboard row and fills it from a RankRecord. The constructor binds the first
 * record and setRank rebinds the same views to another, both through refresh. refresh shows a
 * medal image for ranks 1 to 3 and the number for every other rank, hiding whichever of the two is
 * unused, then writes name, level, attack, defense, win streak and win count.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.RankRecord;

/**
 * One leaderboard row.
 */
public final class RankItemView extends LinearLayout {
	
	//////////
   	// FIELDS
   	//////////
	RankRecord rank;
	ImageView noIcon;
	TextView noText;
	TextView nameText;
	TextView levelText;
	TextView winText;
	TextView attackText;
	TextView defenseText;
	TextView winStreakText;
   	//////////////
   	// CONSTRUCTS
   	//////////////
	public RankItemView(Context ctx, RankRecord rank) {
		super(ctx);
		this.rank = rank;
		Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.rank_item_view, this, true);
		noText  = (TextView)  findViewById(R.id.rank_item_no);
		noIcon = (ImageView)  findViewById(R.id.rank_item_no_icn);
		nameText = (TextView) findViewById(R.id.rank_item_name);
		levelText = (TextView) findViewById(R.id.rank_item_level);
		winText  = (TextView) findViewById(R.id.rank_item_win);
		attackText = (TextView) findViewById(R.id.rank_item_attack);
		defenseText = (TextView) findViewById(R.id.rank_item_defense);
		winStreakText = (TextView) findViewById(R.id.rank_item_winStreak);
		
		refresh();
	}
	
  	//////////
  	// LOGIC
  	//////////
	private void refresh() {
		// the top three ranks show a medal icon instead of a number
		if (rank.rank == 1) {
			noIcon.setVisibility(View.VISIBLE);
			noIcon.setImageResource(R.drawable.icn_no1);
			noText.setVisibility(View.GONE);
		} else if (rank.rank==2) {
			noIcon.setVisibility(View.VISIBLE);
			noIcon.setImageResource(R.drawable.icn_no2);
			noText.setVisibility(View.GONE);
		} else if (rank.rank==3) {
			noIcon.setVisibility(View.VISIBLE);
			noIcon.setImageResource(R.drawable.icn_no3);
			noText.setVisibility(View.GONE);
		} else {
			// Both views get their visibility set in both directions on every call, so a row
			// rebound from rank 2 to rank 7 drops the medal and shows 7.
			noText.setText(""+rank.rank);
			noText.setVisibility(View.VISIBLE);
			noIcon.setVisibility(View.GONE);
		}
		// Concatenating with "" turns each value into text, like the String.valueOf used for
		// winText; level gets an LV. prefix, so 12 becomes LV.12.
		nameText.setText(""+rank.name);
		levelText.setText("LV."+rank.level);
		attackText.setText(""+rank.atk);
		defenseText.setText(""+rank.def);
		winStreakText.setText(""+rank.winStreak);
		winText.setText(String.valueOf(rank.winCount));
	}
	
   	//////////
  	// ACCESS
  	//////////
	public final void setRank(RankRecord rank) {
		this.rank = rank;
		refresh();
	}
	
}
