/*
 * Handles replies for three operations started from OtherStatsView. Action 1 comes from
 * RemoveFriendConfirmListener, action 2 from RemoveServantConfirmListener, and action 3 from the
 * chestFriend request in OperationClickListener. On code 200 each action shows its result and
 * refreshes the affected dialogs and cached lists in GameConfig. Any other code shows an error
 * toast. Actions 1 to 3 and the error path hide the loading indicator.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.Rewards;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 操作响应回调
 */
public final class OperationResponseCallback extends BaseApiRequestDelegate {

    final OtherStatsView owner;

    /**
     * Chooses the branch in handleResponse; values other than 1, 2 and 3 leave a 200 reply without
     * any UI change.
     */
    int action;

    public OperationResponseCallback(OtherStatsView owner, int action) {
        super();
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void handleResponse() {
        if (this.code == 200) {
            switch (this.action) {
                // 移除朋友
                case 1:
                    ViewUtils.showToast(R.string.tip_success, this.owner.getContext());
                    MainActivity.instance.otherStatsDialog.loadStats();

                    // The cached neighbor list is dropped before the social dialog, if open, is
                    // refreshed.
                    GameConfig.neighborList = null;
                    MainActivity.instance.hideLoading();

                    if (MainActivity.instance.socialDialog != null) {
                        MainActivity.instance.socialDialog.refreshContent();
                    }
                    break;
                // 移除宿主
                case 2:
                    ViewUtils.showToast(R.string.tip_success, this.owner.getContext());
                    // The servant list cache is dropped and slaveCount is lowered by one, so the
                    // HUD, the other-stats panel and the stats dialog all reflect the removal.
                    GameConfig.servantList = null;
                    GameConfig.state.slaveCount--;
                    MainActivity.instance.refreshHud();
                    MainActivity.instance.otherStatsDialog.loadStats();
                    if (MainActivity.instance.statsDialog != null) {
                        MainActivity.instance.statsDialog.refreshContent();
                    }
                    MainActivity.instance.hideLoading();
                    break;
                // 开箱子
                case 3:
                    Rewards reward = ResponseParser
                            .parseRewards(this.body);

                    // Rewards are shown only when errorCode is 0 or less; otherwise the box is
                    // treated as not ready.
                    if (reward != null && reward.errorCode <= 0) {
                        // The rewards are labelled with the box owner's nickname, and
                        // ClearPendingCallback reloads the other-stats panel once the rewards
                        // dialog closes.
                        reward.name = this.owner.detail.stats.nickName;
                        ViewUtils.addToWindow(new RewardsDialog(this.owner
                                .getContext(), reward,
                                new ClearPendingCallback(this)));
                        MainActivity.instance.hideLoading();
                    }
                    else {
                        ViewUtils.showToast(R.string.common_error, this.owner
                                .getContext());
                        MainActivity.instance.hideLoading();
                    }
                    break;
                default:
                    break;
            }
        }
        else {
            ViewUtils.showToast(R.string.common_error, this.owner
                    .getContext());
            MainActivity.instance.hideLoading();
        }
    }
}
