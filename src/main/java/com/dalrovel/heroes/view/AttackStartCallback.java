/*
 * Handles the server reply to the attack sent by OtherStatsView.startAttack, which set
 * GameConfig.attackReady to false before sending. A non-empty parse of the body into
 * GameConfig.battleSteps opens AnimationActivity and spends one attack. Every other outcome
 * restores attackReady, re-enables the operation button and hides the loading indicator. A null
 * body also reloads the other-stats dialog when it exists.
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
 * 攻击开始回调
 */
final class AttackStartCallback extends BaseApiRequestDelegate {

    final OtherStatsView owner;

    AttackStartCallback(OtherStatsView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleResponse() {
        if (this.body != null) {
            try {
                // The shared battle state is cleared before parsing so data from an earlier fight
                // does not carry into this one; both players are then handed to parseBattleSteps
                // along with the body.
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
                if (GameConfig.battleSteps == null || GameConfig.battleSteps.size() == 0) {
                    ViewUtils.showToast(R.string.common_error, this.owner.getContext());
                    GameConfig.attackReady = true;
                    MainActivity.instance.hideLoading();
                    return;
                }
                /*
                 * 进入战斗动画画面
                 */
                Intent intent = new Intent(MainActivity.instance, AnimationActivity.class);
                MainActivity.instance.startActivityForResult(intent, 13);

                // The attack is counted and saved only once the animation screen has been
                // requested, so failed or empty replies cost no attack.
                GameConfig.attackCount--;
                MainActivity.instance.gameStorage.saveAttackState();
                // 进入战斗后 attackReady 保持为 false
                this.owner.operButton.setClickable(true);
                MainActivity.instance.hideLoading();
                return;
            } catch (JSONException e) {
                // 解析失败时恢复攻击状态
            }
        } else if (MainActivity.instance.otherStatsDialog != null) {
            MainActivity.instance.otherStatsDialog.loadStats();
        }
        // Reached after a parse exception or a null body; restoring attackReady and the button
        // lets the player try again.
        GameConfig.attackReady = true;
        this.owner.operButton.setClickable(true);
        MainActivity.instance.hideLoading();
    }
}
