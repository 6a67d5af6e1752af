/*
 * Shows the bosses the player can attack, under a header of attacks over the maximum and the
 * regain time. A Timer fires BossListRefreshTask every second, and it posts refreshRunnable to the
 * UI handler to redraw the header. refreshContent uses BossCache when it is filled; otherwise it
 * shows a loading view and requests the list, and BossListCallback calls showList on success.
 * onClose cancels the timer and clears the cache, so the next dialog fetches again.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.StaticListAdapter;
import com.dalrovel.heroes.store.BossCache;
import com.dalrovel.heroes.util.ViewUtils;
import com.dalrovel.heroes.view.UponScrollView;

import java.util.Timer;
import java.util.TimerTask;

public final class BossListDialog extends BaseDialog {
    public UponScrollView scrollView;
    final TimerTask refreshTask = new BossListRefreshTask(this);
    final Runnable refreshRunnable = new BossListRefreshRunnable(this);
    /**
     * Field initializers run after the BaseDialog constructor has inflated the layout, so these
     * lookups find their views.
     */
    TextView attackCountText = (TextView) findViewById(R.id.attcklist_attack_count);
    TextView attackRegainText = (TextView) findViewById(R.id.attcklist_attack_regaintime);
    ImageView previousBtn;
    ImageView nextBtn;
    Timer refreshTimer;

    public BossListDialog(Context context) {
        super(R.layout.dialog_bosslist_view, context);
        updateHeader();

        previousBtn = (ImageView) findViewById(R.id.move_previous);
        nextBtn = (ImageView) findViewById(R.id.move_next);
        PageClickListener pageListener = new PageClickListener(this);

        refreshTimer = new Timer();

        previousBtn.setOnClickListener(pageListener);
        nextBtn.setOnClickListener(pageListener);

        // First run is immediate, then every 1000 ms, until onClose cancels the timer.
        refreshTimer.schedule(refreshTask, 0, 1000);
    }

    @Override
    public final void refreshContent() {
        if (BossCache.isCacheEmpty()) {
            showLoadingView();
            GameApi.getInstance().getAttackBossList(new BossListCallback(this));
        } else{
            showList();
        }
    }

    @Override
    public final void onClose() {
        MainActivity.instance.refreshHud();

        refreshTimer.cancel();
        refreshTimer = null;
        MainActivity.instance.bossListDialog = null;
        BossCache.bossIds = null;
        BossCache.bossesById = null;
    }

    /**
     * Each call builds a new adapter; the scroll view is created once, bound to the two paging
     * buttons, and added to the container only while it has no parent.
     */
    public final void showList() {
        StaticListAdapter adapter = new StaticListAdapter();

        if (scrollView == null) {
            scrollView = ViewUtils.createScrollView(this.previousBtn,
                    this.nextBtn);
        }
        scrollView.setAdapter(adapter);
        if (scrollView.getParent() == null) {
            contentContainer.removeAllViews();
            contentContainer.addView(scrollView);
        }
    }

    public final void updateHeader() {
        // Formats count/max; e.g. 3 attacks and a maximum of 10 give 3/10.
        attackCountText.setText(new StringBuilder(String.valueOf(String
                .valueOf(GameConfig.attackCount))).append("/")
                .append(String.valueOf(GameConfig.state.maxBattleCount))
                .toString());
        attackRegainText.setText(GameConfig.attackTimeText);
    }
}
