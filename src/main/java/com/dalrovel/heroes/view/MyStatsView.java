/*
 * Panel showing the local player's name, level, avatar, battle record and spendable attribute
 * points, all read from GameConfig.state on each refresh call. The constructor inflates the
 * layout, looks up every view, sets ChangeButtonListener on the change button and sets one shared
 * StatPlusListener on all four plus buttons. StatPlusListener spends points in GameConfig.state,
 * raises the per-attribute counters kept here and calls refresh, so the labels follow each click.
 * resetPoints zeroes those counters.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.store.AvatarResources;

/**
 * "我"的状态面板
 */
public final class MyStatsView extends RelativeLayout {

    public TextView userName;
    public TextView userLevel;
    public ImageView avatar;
    public TextView masterValue;
    public TextView winValue;
    public TextView fightLostValue;
    public TextView winRateValue;
    public TextView winStreakValue;
    TextView remainSkillValue;
    TextView hpValue;
    TextView atkValue;
    TextView defValue;
    TextView staminaValue;
    View hpPlus;
    View atkPlus;
    View defPlus;
    View staminaPlus;
    Button changeButton;

    String tag = "MyStatsView";

    public MyStatsView(Context context) {
        super(context);
        final LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below search the inflated layout.
        li.inflate(R.layout.stats_mystats_view, this, true);

        this.masterValue = (TextView) this.findViewById(R.id.stats_master_value);
        this.winValue = (TextView) this.findViewById(R.id.stats_win_value);
        this.fightLostValue = (TextView) this.findViewById(R.id.stats_fightlost_value);
        this.winRateValue = (TextView) this.findViewById(R.id.stats_winrate_value);
        this.winStreakValue = (TextView) this.findViewById(R.id.stats_winstreak_value);
        this.userName = (TextView) this.findViewById(R.id.stats_user_name);
        this.userLevel = (TextView) this.findViewById(R.id.user_lv);
        this.avatar = (ImageView) this.findViewById(R.id.avatar_show);

        this.remainSkillValue = (TextView) this.findViewById(R.id.remainskill_value);
        this.hpValue = (TextView) this.findViewById(R.id.stats_hp_value);
        this.atkValue = (TextView) this.findViewById(R.id.stats_atk_value);
        this.defValue = (TextView) this.findViewById(R.id.stats_def_value);
        this.staminaValue = (TextView) this.findViewById(R.id.stats_stamina_value);
        this.hpPlus = this.findViewById(R.id.stats_hp_plus);
        this.atkPlus = this.findViewById(R.id.stats_atk_plus);
        this.defPlus = this.findViewById(R.id.stats_def_plus);
        this.staminaPlus = this.findViewById(R.id.stats_stamina_plus);
        this.changeButton = (Button) this.findViewById(R.id.change_btn);

        this.changeButton.setOnClickListener(new ChangeButtonListener(this));

        // One listener serves all four plus views and tells them apart by view id.
        final StatPlusListener listener = new StatPlusListener(this);
        this.hpPlus.setOnClickListener(listener);
        this.atkPlus.setOnClickListener(listener);
        this.defPlus.setOnClickListener(listener);
        this.staminaPlus.setOnClickListener(listener);
    }

    public final void refresh() {
        /*
         * 将free替换为title
         */
        if (GameConfig.state.stats.masterId == 0) {
            this.masterValue.setText("free");
        } else {
            this.masterValue.setText(Html.fromHtml("<u>" + GameConfig.state.stats.masterName + "</u>"));
            this.masterValue.setOnClickListener(new TitleClickListener(this));
        }
        this.userName.setText(GameConfig.state.nickName);
        this.userLevel.setText("LV." + GameConfig.state.playerLevel);
        this.winValue.setText(String.valueOf(GameConfig.state.stats.winCount));
        this.fightLostValue.setText(String.valueOf(GameConfig.state.stats.lostCount));
        // The win rate is written back into GameConfig.state.stats as a truncated percentage: 3
        // wins and 1 loss give 75%, and 2 wins and 1 loss give 66.67, cut to 66%. With no wins the
        // text is 0, with no percent sign.
        if (GameConfig.state.stats.winCount == 0) {
            GameConfig.state.stats.winRate = "0";
        }
        else {
            GameConfig.state.stats.winRate = (int) (((double) GameConfig.state.stats.winCount / (GameConfig.state.stats.winCount
                    + GameConfig.state.stats.lostCount)) * 100) + "%";
        }

        this.winRateValue.setText(String.valueOf(GameConfig.state.stats.winRate));
        // Shows the current streak with the best streak in brackets, for example 2(5).
        this.winStreakValue.setText(String.valueOf(GameConfig.state.stats.curStreakWinCount)
                + "("
                + String.valueOf(GameConfig.state.stats.maxStreakWinCount)
                + ")");
        this.avatar.setImageResource((Integer) AvatarResources.showIconMap.get(GameConfig.state.avatarId));

        this.remainSkillValue.setText(String.valueOf(GameConfig.state.allowableAttr));
        this.hpValue.setText(String.valueOf(GameConfig.state.hpValue));
        this.atkValue.setText(String.valueOf(GameConfig.state.attackValue));
        this.defValue.setText(String.valueOf(GameConfig.state.defenseValue));
        this.staminaValue.setText(String.valueOf(GameConfig.state.maxBattleCount));
    }

    /**
     * Static, so it is shared by every MyStatsView; StatPlusListener clears it after showing the
     * stamina tip once.
     */
    static boolean staminaTipShown = true;

    /**
     * Counters of points added since the last resetPoints; StatPlusListener raises the one for the
     * clicked attribute by 1.
     */
    public int hpPointsAdded = 0;

    public int atkPointsAdded = 0;

    public int defPointsAdded = 0;

    public int staminaPointsAdded = 0;

    /**
     * Counts points spent rather than attributes raised, so one stamina step adds 2 here but only
     * 1 to staminaPointsAdded.
     */
    public int totalPointsAdded = 0;

    public final void resetPoints() {
        this.hpPointsAdded = 0;
        this.atkPointsAdded = 0;
        this.defPointsAdded = 0;
        this.staminaPointsAdded = 0;
        this.totalPointsAdded = 0;
    }
}
