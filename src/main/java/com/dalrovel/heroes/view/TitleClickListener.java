package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;

/**
 * 宿主状态面板称号点击后事件监听类
 */
final class TitleClickListener extends SoundClickListener {

    final MyStatsView owner;

    TitleClickListener(MyStatsView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onViewClicked(View v) {
        // Opens the boost detail for the current title. This listener is attached only when
        // masterId is not 0.
        MainActivity.instance.showOtherStatsDialog(
                GameConfig.state.stats.masterName,
                GameConfig.state.stats.masterId,
                1);
        MainActivity.instance.statsDialog.dismiss();
    }
}
