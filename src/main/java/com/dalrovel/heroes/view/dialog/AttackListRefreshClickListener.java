/*
 * Click handler for the attack list's refresh control: it shows the activity's loading indicator,
 * asks the dialog to request the attack list again, then sets the dialog's requestPending flag.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;

final class AttackListRefreshClickListener extends SoundClickListener {
    AttackListRefreshClickListener(AttackListDialog attackListDialog) {
        super();
        owner =  attackListDialog;
    }

    @Override
    public final void onViewClicked(View view) {
        MainActivity.instance.showLoading();
        owner.requestAttackList();
        owner.requestPending = true;
    }

    final AttackListDialog owner;
}
