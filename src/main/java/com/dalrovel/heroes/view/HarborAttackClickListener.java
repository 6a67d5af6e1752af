/*
 * Handles the attack and cancel buttons of HarborConfirmView. An attack goes through three checks
 * in order: attacks left, enough coins, and no request already in flight. Only when all pass does
 * it send attackIsland with a HarborAttackCallback. The confirm view is removed after any click.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class HarborAttackClickListener extends SoundClickListener
{
    final HarborConfirmView	harborView;

    HarborAttackClickListener(HarborConfirmView harborView)
    {
        this.harborView = harborView;
    }

    /**
     * Example: attackCount 2, 100 coins and a cost of 150 fails the coin check and opens the
     * recharge dialog without sending anything.
     */
    @Override
    public void onViewClicked(View v)
    {
        if (v.getId() == R.id.attack_btn)
        {
            // Attacks are checked before coins, so a player with no attacks left never sees the
            // recharge dialog.
            if (GameConfig.attackCount <= 0)
            {
                new ConfirmYesNoView(this.harborView.getContext(), R.string.tip_no_attack_count, R.string.btn_quickresume,
                        R.string.btn_cancel, new HarborQuickResumeCallback(this.harborView));

                this.primary = false;
            }
            else
            {
                // The coin check uses a strict less-than, so coins exactly equal to the cost are
                // enough.
                if (GameConfig.state.coinCount < this.harborView.harborItem.attackCost)
                {
                    new ConfirmGemlessRechargeView(R.string.confirm_coinless_buy, this.harborView.getContext());

                    this.primary = false;
                }
                else
                {
                    // requestIdle is cleared before the request is sent and is set again by
                    // HarborAttackCallback on its error paths. A click while it is false does
                    // nothing except close the view.
                    if (GameConfig.requestIdle)
                    {
                        MainActivity.instance.showLoading();
                        GameConfig.requestIdle = false;
                        GameApi.getInstance().attackIsland(this.harborView.harborItem.id, this.harborView.harborItem.ownerId,
                                new HarborAttackCallback(this.harborView));
                    }
                }
            }
        }
        // Runs for both buttons and for every attack outcome, including when a yes/no or recharge
        // dialog was just opened.
        ViewUtils.removeFromParent(this.harborView);
    }
}
