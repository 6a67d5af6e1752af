/*
 * Shows up to four duel rings beside the player's coin and gem counts. refreshContent and a Timer,
 * first after 10 s and then every 30 s, both call loadDuelList, which shows the loading view only
 * when no list is cached and then requests ring data. DuelLoadCallback fills GameConfig.duelList
 * and calls updateDuelList, which builds four item views once and then fills or hides them.
 * onClose cancels the timer and drops the cached list.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.DuelInfo;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.DuelItemView;
import com.dalrovel.heroes.view.DuelTipView;

import java.util.Timer;
import java.util.TimerTask;

public final class DuelDialog extends BaseDialog {
    boolean refreshEnabled;
    final TimerTask refreshTask;
    ImageView ruleBtn;
    TextView coinCountText;
    TextView goldCountText;
    LinearLayout listLayout;
    Timer refreshTimer;
    DuelTipView ruleDialog;
    DuelItemView[] duelItems;

    public DuelDialog(Context context) {
        super(R.layout.dialog_dual_view, context);
        this.refreshEnabled = true;
        this.refreshTask = new DuelRefreshTask(this);
        ruleBtn = ((ImageView) findViewById(R.id.duel_rule));
        this.ruleBtn.setOnClickListener(new RuleClickListener(this));
        coinCountText = (TextView) findViewById(R.id.store_coin_count);
        goldCountText = (TextView) findViewById(R.id.store_gold_count);
        listLayout = (LinearLayout) findViewById(R.id.duel_list_llayout);
        refreshTimer = new Timer();
        // Starts 10000 ms after construction, then repeats every 30000 ms until onClose cancels
        // it; the task runs on the Timer's own thread.
        this.refreshTimer.schedule(refreshTask, 10000, 30000);
    }

    @Override
    public final void refreshContent() {
        loadDuelList();
        this.coinCountText.setText(String.valueOf(GameConfig.state.coinCount));
        this.goldCountText.setText(String.valueOf(GameConfig.state.gemCount));
    }

    @Override
    public final void onClose() {
        refreshTimer.cancel();
        refreshTimer = null;

        MainActivity.instance.duelDialog = null;

        // Dropping the list makes the next dialog begin with the loading view.
        GameConfig.duelList = null;
        MainActivity.instance.refreshHud();
    }

    public final void loadDuelList() {
        // With a cached list the old items stay on screen while the request runs.
        if (GameConfig.duelList == null) {
            showLoadingView();
        }

        GameApi.getInstance().getWrestlingInfo(
                new DuelLoadCallback(this, getContext()));
    }

    /**
     * A null or empty list replaces the content with the common error message; the list layout is
     * then put back only if it has no parent.
     */
    public final void updateDuelList() {
        if ((GameConfig.duelList == null)
                || (GameConfig.duelList.size() == 0)) {
            showMessage(R.string.common_error);
        }else {
            // The item views are made once and reused on later refreshes.
            if (this.duelItems == null) {
                this.duelItems = new DuelItemView[4];
                this.duelItems[0] = new DuelItemView(getContext());
                this.duelItems[1] = new DuelItemView(getContext());
                this.duelItems[2] = new DuelItemView(getContext());
                this.duelItems[3] = new DuelItemView(getContext());
                this.listLayout.addView(this.duelItems[0]);
                // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height; the 8 dp left margin
                // spaces each item after the first.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        -2, -1);
                params.leftMargin = DensityUtils.dpToPx(getContext(), 8.0F);
                this.listLayout.addView(this.duelItems[1], params);
                this.listLayout.addView(this.duelItems[2], params);
                this.listLayout.addView(this.duelItems[3], params);
            }
            int j = GameConfig.duelList.size();
            int k = 0;
            // Only the first four entries are shown; k counts the filled slots.
            for (int l = 0; l < j; l++) {
                if (l < 4) {
                    this.duelItems[l].setDuel((DuelInfo) GameConfig.duelList
                            .get(l));
                    this.duelItems[l].setVisibility(View.VISIBLE);
                    k++;
                }
            }
            // Hide the slots that got no duel.
            if (k != 4) {
                // Walks down from slot 3 to slot k; e.g. with two duels k is 2, so slots 3 and 2
                // are hidden and the loop stops at 1.
                for (int i1 = 3;; i1--) {
                    if (i1 <= k - 1)
                        break;
                    this.duelItems[i1].setVisibility(View.INVISIBLE);
                }
            }
        }
        // Puts the list back after showLoadingView or showMessage has cleared the container;
        // otherwise it stays where it is.
        if (this.listLayout.getParent() == null) {
            this.contentContainer.removeAllViews();
            this.contentContainer.addView(this.listLayout);
        }
    }
}
