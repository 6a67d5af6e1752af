/*
 * Leaderboard screen with four tabs, ids 1 to 4, built by TabBar on tabLayout. Tab 1 is requested
 * as soon as the dialog is built. Each tab's list is cached in a static GameConfig field:
 * onTabSelected requests it through requestRank while that field is null, and otherwise shows the
 * cached list through the shared rankAdapter. RankDataCallback fills those fields and the adapter.
 * Closing clears all four fields, so a new dialog fetches again.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.ItemAdapter;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.TabSelectListener;

/**
 * 排行
 * 
 */
public final class RankDialog extends BaseDialog implements TabSelectListener {

    // 选项卡布局
    public LinearLayout tabLayout =
            (LinearLayout)findViewById(R.id.dialog_tab_rlayout);

    // 顶部的选项卡
    TabBar tabSwitcher;

    // 排行list
    ListView rankList;

    // 等级名称
    TextView levelName;

    // 排行适配器
    ItemAdapter rankAdapter;

    /**
     * 游戏排名
     */
    public RankDialog(Context context) {
        super(R.layout.dialog_rank_view, context);
        DensityUtils.dpToPx(context, 2.0f);
        int[] labels = new int[] { R.string.lable_win, R.string.lable_attack,
                R.string.lable_defense, R.string.lable_winstreak1 };
        // These ids are the values onTabSelected receives, and they are also the ranking type sent
        // to getRanking and switched on in RankDataCallback.
        int[] ids = new int[] { 1, 2, 3, 4 };
        tabSwitcher = new TabBar(labels, ids, 1, tabLayout, this,
                new int[] { R.drawable.tab_quarter_1, R.drawable.tab_quarter_2 });
        rankList = (ListView)findViewById(R.id.rank_listview);
        levelName = (TextView)findViewById(R.id.rank_level_name);
        // Tab 1 is loaded on open; the other tabs load only when first selected.
        requestRank(1);
    }

    /**
     * The loading view covers the content until RankDataCallback shows the list or a message; id
     * travels to both the server and the callback.
     */
    private void requestRank(int id) {
        showLoadingView();
        GameApi.getInstance().getRanking(id,
                new RankDataCallback(this, id));
    }

    @Override
    public final void refreshContent() {
        // Integer division groups levels by ten: 0 to 9 give 1, 10 to 19 give 2, 20 to 29 give 3,
        // and 30 or more give 4 or above, which all use the fourth name.
        int heroRank = GameConfig.state.playerLevel / 10 + 1;
        if (heroRank == 1) {
            levelName.setText(R.string.rank_level_name1);
        } else if (heroRank == 2) {
            levelName.setText(R.string.rank_level_name2);
        } else if (heroRank == 3) {
            levelName.setText(R.string.rank_level_name3);
        } else {
            levelName.setText(R.string.rank_level_name4);
        }
    }

    @Override
    public final void onTabSelected(int tabId) {
        tabSwitcher.selectTab(tabId);
        switch (tabId) {
        case 1: // 胜利榜
            // Null means the tab has not been fetched in this dialog. An empty list counts as
            // fetched, because RankDataCallback stores it before checking its size.
            if (GameConfig.rankWin == null) {
                requestRank(1);
            } else {
                // rankAdapter here is the one RankDataCallback created on the first successful
                // reply; rankList is re-added only if a message or loading view replaced it.
                rankAdapter.setItems(GameConfig.rankWin);
                if (rankList.getParent() == null) {
                    contentContainer.removeAllViews();
                    contentContainer.addView(rankList);
                }
            }
            break;
        case 2: // 攻击榜
            if (GameConfig.rankAttack == null) {
                requestRank(2);
            } else {
                rankAdapter.setItems(GameConfig.rankAttack);
                if (rankList.getParent() == null) {
                    contentContainer.removeAllViews();
                    contentContainer.addView(rankList);
                }
            }
            break;
        case 3: // 防御榜
            if (GameConfig.rankDefense == null) {
                requestRank(3);
            } else {
                rankAdapter.setItems(GameConfig.rankDefense);
                if (rankList.getParent() == null) {
                    contentContainer.removeAllViews();
                    contentContainer.addView(rankList);
                }
            }
            break;
        case 4: // 连胜榜
            if (GameConfig.rankWinStreak == null) {
                requestRank(4);
            } else {
                rankAdapter.setItems(GameConfig.rankWinStreak);
                if (rankList.getParent() == null) {
                    contentContainer.removeAllViews();
                    contentContainer.addView(rankList);
                }
            }
            break;
        }
    }

    @Override
    public final void onClose() {
        // Clearing all four caches makes the next RankDialog fetch every tab again.
        GameConfig.rankWinStreak = null;
        GameConfig.rankDefense = null;
        GameConfig.rankWin = null;
        GameConfig.rankAttack = null;
        MainActivity.instance.rankDialog = null;
    }

}
