/*
 * Spends unallocated attribute points from GameConfig.state.allowableAttr when a plus button on
 * MyStatsView is clicked. With no points left it shows a toast. At level 1 or below, the first
 * stamina click only shows a cost tip. Otherwise hp, attack and defence each cost 1 point for +1,
 * and stamina costs 2 points for +1 maxBattleCount; the owner's counters are updated before the
 * owner is refreshed.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 状态属性添加点数事件类
 */
final class StatPlusListener extends SoundClickListener {

    final MyStatsView owner;

    StatPlusListener(MyStatsView owner) {
        super();
        this.owner = owner;
    }

    /**
     * Every point spent comes out of GameConfig.state.allowableAttr, and the panel is refreshed
     * afterwards so the labels stay in step.
     */
    @Override
    public final void onViewClicked(View v) {
        // Checked first, so a click with zero points changes nothing and does not refresh the
        // panel.
        if (GameConfig.state.allowableAttr == 0) {
            ViewUtils.showToast(R.string.stip_has_no_ponits,
                    this.owner.getContext());
            primary=false;
        } else if (v.getId() == R.id.stats_stamina_plus && GameConfig.state.playerLevel <= 1
                && MyStatsView.staminaTipShown) {
            // MyStatsView.staminaTipShown is static, so this tip appears once across all panels,
            // and the click that shows it spends no points.
            ViewUtils.showToast(R.string.tip_stamina_cost_2_points, v.getContext());
            MyStatsView.staminaTipShown = false;
        } else {
            switch (v.getId()) {
                case R.id.stats_hp_plus:
                    GameConfig.state.allowableAttr--;
                    GameConfig.state.hpValue++;

                    this.owner.hpPointsAdded++;
                    this.owner.totalPointsAdded++;
                    break;
                case R.id.stats_atk_plus:
                    GameConfig.state.allowableAttr--;
                    this.owner.totalPointsAdded++;
                    GameConfig.state.attackValue++;

                    this.owner.atkPointsAdded++;
                    break;
                case R.id.stats_def_plus:
                    GameConfig.state.allowableAttr--;
                    this.owner.totalPointsAdded++;
                    GameConfig.state.defenseValue++;

                    this.owner.defPointsAdded++;
                    break;
                case R.id.stats_stamina_plus:
                    // Stamina needs 2 points. With 5 left, one click leaves 3, totalPointsAdded
                    // grows by 2 and staminaPointsAdded by 1. With 1 left the click only shows a
                    // toast, though the panel is still refreshed.
                    if (GameConfig.state.allowableAttr < 2) {
                        ViewUtils.showToast(R.string.tip_no_enght_point,
                                v.getContext());
                        primary = false;
                    } else {
                        GameConfig.state.allowableAttr -= 2;
                        this.owner.totalPointsAdded += 2;
                        GameConfig.state.maxBattleCount++;

                        this.owner.staminaPointsAdded++;
                    }
                    break;
            }
            this.owner.refresh();
        }
    }
}
