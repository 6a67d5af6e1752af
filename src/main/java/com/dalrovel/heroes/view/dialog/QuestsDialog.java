/*
 * Mission list screen. refreshContent reuses QuestCache, or calls loadQuests when
 * GameConfig.questsNeedReload is set or the cache is missing or empty. loadQuests shows the
 * loading view and asks the server, and QuestsDataCallback fills the cache and calls showQuests.
 * Closing drops the cache, so the next dialog fetches again.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.ListView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.LookupAdapter;
import com.dalrovel.heroes.store.QuestCache;

/**
 * 任务界面
 * 
 */
public final class QuestsDialog extends BaseDialog {

    // 任务列表
    ListView questList = (ListView)findViewById(R.id.quests_listview);

    /**
     * 任务
     */
    public QuestsDialog(Context context) {
        super(R.layout.dialog_quests_view, context);
    }

    /**
     * Shows the empty message when questIds is null or empty. Otherwise it replaces the content
     * area with the quest ListView, backed by a new LookupAdapter.
     */
    final void showQuests() {
        if (QuestCache.questIds == null
                || QuestCache.questIds.size() == 0) { // 没有数据
            showMessage(R.string.no_data_mission); // 显示无任务信息
        } else {
            contentContainer.removeAllViews();
            questList.setAdapter(new LookupAdapter());
            contentContainer.addView(questList);
        }
    }

    @Override
    public final void refreshContent() {
        // Either the reload flag or any null or empty collection forces a fetch; only a full cache
        // with the flag clear is shown directly.
        if (GameConfig.questsNeedReload
                || (QuestCache.questIds == null
                || QuestCache.questsById == null
                || QuestCache.questIds.size() == 0
                || QuestCache.questsById.size() == 0)) { // 没数据或是重新加载
            loadQuests();
        } else {
            showQuests();
        }
    }

    @Override
    public final void onClose() {
        MainActivity.instance.refreshBadges();
        MainActivity.instance.questsDialog = null;
        // Clearing both cache fields makes the next refreshContent take the fetch path.
        QuestCache.questsById = null;
        QuestCache.questIds = null;
    }

    public final void loadQuests() {
        showLoadingView();
        GameApi.getInstance()
                .getMissionInfo(new QuestsDataCallback(this));
    }

}
