/*
 * Click listener for MyStatsView's change button that opens MainActivity's change-name dialog and
 * then dismisses its stats dialog, without reading anything from the owner view.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;

/**
 * 状态面板更换按钮点击事件监听
 */
final class ChangeButtonListener extends SoundClickListener {

    final MyStatsView owner;

    ChangeButtonListener(MyStatsView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onViewClicked(View v) {
        // The stats dialog is closed after the change-name dialog opens.
        MainActivity.instance.showChangeNameDialog();
        MainActivity.instance.statsDialog.dismiss();
    }
}
