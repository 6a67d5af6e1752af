/*
 * Looks up the stats panel's text and image views once from a root view and keeps them in fields,
 * so callers can fill the panel without repeated lookups.
 */
package com.dalrovel.heroes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.heroes.R;

/**
 * 信息面板的视图容器
 *
 */
public final class StatsViewHolder {
	public ImageView avatar;
	public TextView masterValue;
	public TextView winValue;
	public TextView fightLostValue;
	public TextView winRateValue;
	public TextView winStreakValue;
	public TextView userName;
	public TextView userLevel;
	/**
	 * The three stat-value fields are package-private, unlike the public fields above.
	 */
	TextView hpValue;
	TextView atkValue;
	TextView defValue;
	
	/**
	 * root must contain the stats layout; any id missing from it leaves that field null.
	 */
	public StatsViewHolder(View root){
		masterValue = (TextView)root.findViewById(R.id.stats_master_value);
		winValue = (TextView)root.findViewById(R.id.stats_win_value);
		fightLostValue = (TextView)root.findViewById(R.id.stats_fightlost_value);
		winRateValue = (TextView)root.findViewById(R.id.stats_winrate_value);
		winStreakValue = (TextView)root.findViewById(R.id.stats_winstreak_value);
		userName = (TextView)root.findViewById(R.id.stats_user_name);
		userLevel = (TextView)root.findViewById(R.id.user_lv);
		hpValue = (TextView)root.findViewById(R.id.stats_hp_value);
		atkValue = (TextView)root.findViewById(R.id.stats_atk_value);
		defValue = (TextView)root.findViewById(R.id.stats_def_value);
		avatar  = (ImageView)root.findViewById(R.id.avatar_show);
	
	}
}
