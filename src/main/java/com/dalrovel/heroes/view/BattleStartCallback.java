/*
 * Handles the reply to a battle started from a message row, following the same steps as
 * AttackStartCallback but with result code 14 and no button to re-enable. The shared battle steps
 * and players are reset, and the body is parsed into GameConfig.battleSteps. A non-empty result
 * opens AnimationActivity and spends one attack. An empty result, a parse exception or a null body
 * instead sets GameConfig.attackReady back to true, and the loading indicator is hidden on every
 * path.
 */
package com.dalrovel.heroes.view;

import android.content.Intent;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.AnimationActivity;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.util.ViewUtils;

import org.json.JSONException;

/**
 * 战斗请求回调
 */
final class BattleStartCallback extends BaseApiRequestDelegate {

    final MessageItemView owner;

    BattleStartCallback(MessageItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleResponse() {
        if (this.body != null) {
            try {
                // Resetting first keeps steps and player values from an earlier fight out of this
                // parse.
                if (GameConfig.battleSteps != null) {
                    GameConfig.battleSteps.clear();
                }
                if (GameConfig.leftPlayer != null) {
                    GameConfig.leftPlayer.reset();
                }
                if (GameConfig.rightPlayer != null) {
                    GameConfig.rightPlayer.reset();
                }

                GameConfig.battleSteps = ResponseParser.parseBattleSteps(
                        this.body, GameConfig.leftPlayer,
                        GameConfig.rightPlayer);
                if (GameConfig.battleSteps != null && GameConfig.battleSteps.size() > 0) {
                    /*
                     * 进入战斗动画画面
                     */
                    Intent intent = new Intent(MainActivity.instance,
                            AnimationActivity.class);
                    MainActivity.instance.startActivityForResult(intent, 14);

                    GameConfig.attackCount--;
                    MainActivity.instance.gameStorage.saveAttackState();
                } else {
                    ViewUtils.showToast(R.string.common_error, owner.getContext());
                    GameConfig.attackReady = true;
                }
            } catch (JSONException e) {
                // A parse exception restores attackReady without a toast, unlike the empty and
                // null-body paths.
                GameConfig.attackReady = true;
            }
        } else {
            ViewUtils.showToast(R.string.common_error, owner.getContext());
            GameConfig.attackReady = true;
        }

        MainActivity.instance.hideLoading();
    }
}
