/*
 * Handles the server reply to a duel request made from a DuelItemView. A non-200 code shows an
 * error. Error codes 1 to 4 show a matching toast and refresh the list, and code 6 charges the
 * entry fee locally and refreshes. Any other code resets the shared battle state in GameConfig,
 * parses the battle steps and starts AnimationActivity with request code 12. Most exits set
 * GameConfig.requestIdle back to true so another request can be sent.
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

import java.util.ArrayList;

import org.json.JSONException;

final class DuelRequestCallback extends BaseApiRequestDelegate
{
    final DuelItemView parent;

    DuelRequestCallback(DuelItemView parent)
    {

        this.parent=parent;
    }
    /**
     * Reads the code and body fields filled in by the base delegate before this runs.
     */
    @Override
    public void handleResponse()
    {
        // A 200 reply with a null body skips all handling and only reaches the final hideLoading.
        if(code== 200)
        {
            if(body!=null)
            {
                try
                {

                    // optInt yields 0 when errorCode is missing, and 0 falls to the default case,
                    // so a reply without errorCode is treated as a battle result.
                    int errorCode=body.optInt("errorCode");
                    boolean isLock=false;
                    // isLock marks error codes that should stop before the battle is played; case
                    // 6 returns on its own and never reaches the isLock check.
                    switch(errorCode)
                    {
                        case 1:
                            isLock=true;
                            ViewUtils.showToast(R.string.common_error,parent.getContext());
                            break;
                        case 2:
                            isLock=true;
                            ViewUtils.showToast(R.string.stip_duel_time_error,parent.getContext());
                            break;
                        case 3:
                            isLock=true;
                            // A feeType of 1 means coins; any other value gets the gem
                            // message.
                            if(parent.duel.feeType==1)
                            {
                                ViewUtils.showToast(R.string.stip_coin_less_for_duel,parent.getContext());
                            }
                            else
                            {
                                ViewUtils.showToast(R.string.stip_gem_less_for_duel,parent.getContext());
                            }
                            break;
                        case 4:
                            isLock=true;
                            ViewUtils.showToast(R.string.stip_level_is_to_low,parent.getContext());
                            break;
                        // Only this branch deducts cost locally, and it deducts it once. A
                        // feeType other than 1 or 2 charges nothing.
                        case 6:
                            isLock=false;
                            if(parent.duel.feeType==1)
                            {
                                GameConfig.state.coinCount-=parent.duel.entryFee;
                            }
                            else if(parent.duel.feeType==2)
                            {
                                GameConfig.state.gemCount-=parent.duel.entryFee;
                            }
                            ViewUtils.showToast(R.string.stip_succ_duel,parent.getContext());
                            GameConfig.requestIdle=true;
                            MainActivity.instance.hideLoading();
                            parent.refreshDuelList();
                            return;
                        default:
                            isLock=false;
                    }


                    // Error path: hide loading, reload the list so it shows current server state,
                    // and free the request flag.
                    if(isLock)
                    {
                        MainActivity.instance.hideLoading();
                        parent.refreshDuelList();
                        GameConfig.requestIdle=true;
                        return;
                    }
                    // The previous battle's steps are cleared, or a list is created if none exists
                    // yet, before the new result is parsed.
                    if(GameConfig.battleSteps!=null)
                    {
                        GameConfig.battleSteps.clear();
                    }
                    else
                    {
                        GameConfig.battleSteps=new ArrayList<>();
                    }
                    // Both players are reset before they are passed to parseBattleSteps, so the
                    // parse starts from their reset state.
                    GameConfig.leftPlayer.reset();
                    GameConfig.rightPlayer.reset();
                    ViewUtils.showToast(R.string.stip_succ_duel,parent.getContext());
                    // The parse result replaces the list prepared above; a null or empty result is
                    // treated as an error.
                    GameConfig.battleSteps=ResponseParser.parseBattleSteps(body,
                                        GameConfig.leftPlayer,GameConfig.rightPlayer);
                    // Here the list is not refreshed, unlike the other error paths; the player
                    // sees an error toast and the loading indicator is hidden.
                    if(GameConfig.battleSteps==null||GameConfig.battleSteps.size()==0)
                    {
                        ViewUtils.showToast(R.string.common_error,parent.getContext());
                        GameConfig.requestIdle=true;
                        MainActivity.instance.hideLoading();
                        return;
                    }
                    // On this success path requestIdle stays false; only the loading indicator is
                    // hidden at the end.
                    Intent intent = new Intent(MainActivity.instance, AnimationActivity.class);
                    MainActivity.instance.startActivityForResult(intent, 12);
                }
                catch (JSONException e)
                {
                    // A malformed body is reported as a common error and the list is reloaded.
                    e.printStackTrace();
                    ViewUtils.showToast(R.string.common_error,parent.getContext());
                    parent.refreshDuelList();
                    GameConfig.requestIdle=true;
                }
            }
        }
        else
        {
            // Any code other than 200 counts as failure, whatever the body holds.
            ViewUtils.showToast(R.string.common_error,parent.getContext());
            parent.refreshDuelList();
            GameConfig.requestIdle=true;
        }
        // Reached on every path that does not return early, including a 200 reply with a null body
        // and the success path.
        MainActivity.instance.hideLoading();
    }
}
