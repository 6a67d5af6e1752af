/*
 * Single click listener that OtherStatsView sets on both its remove button and its operation
 * button; it acts on the view id and on owner.detail.relationShip. The remove button opens a
 * yes/no confirmation whose confirm listener sends the removal. The operation button either starts
 * an attack or, for relationShip 1, shows loading and sends chestFriend with an
 * OperationResponseCallback using action 3.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

/**
 * 操作点击事件监听器
 */
final class OperationClickListener extends SoundClickListener {

    /**
     * Its detail.relationShip decides which button does what.
     */
    final OtherStatsView owner;

    OperationClickListener(OtherStatsView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onViewClicked(View v) {
        if (v.getId() == R.id.btn_remove) {
            // remove friend or servant
            if (this.owner.detail.relationShip == 2) {
                new ConfirmYesNoView(this.owner.getContext(),
                        R.string.confirm_remove_servant, R.string.btn_sure,
                        R.string.btn_cancel,
                        new RemoveServantConfirmListener(this));
            } else if (this.owner.detail.relationShip == 1) {
                new ConfirmYesNoView(this.owner.getContext(),
                        R.string.confirm_remove_fridend, R.string.btn_sure, R.string.btn_cancel,
                        new RemoveFriendConfirmListener(this));
            }
        }
        else if (v.getId() == R.id.oper_btn) {
            if (this.owner.detail.relationShip == 3) {
                // The button is disabled before startAttack so repeated taps cannot start another
                // attack; AttackStartCallback makes it clickable again when it handles the reply.
                this.owner.operButton.setClickable(false);
                OtherStatsView.startAttack(this.owner, this);
            } else if (this.owner.detail.relationShip == 1) {
                MainActivity.instance.showLoading();
                GameApi.getInstance().chestFriend(
                        this.owner.detail.playerId,
                        new OperationResponseCallback(this.owner, 3));
            }
        }
    }
}
