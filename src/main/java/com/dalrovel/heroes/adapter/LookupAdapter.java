/*
 * Holds no state of its own. The count and the rows are read from the static QuestCache fields on
 * every call, so the list shows whatever the cache holds when it redraws. Each row reuses or
 * creates a QuestItemView and rebinds it with bindQuest.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.QuestData;
import com.dalrovel.heroes.store.QuestCache;
import com.dalrovel.heroes.view.QuestItemView;

/**
 * Reads the shared QuestCache order list and id map. Either may be null, and then the row binds a
 * null hero.
 */
public final class LookupAdapter extends BaseAdapter {
    public LookupAdapter() {
    }

    @Override
    public final int getCount() {
        return QuestCache.questIds == null ? 0 : QuestCache.questIds.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return null;
    }

    @Override
    public final long getItemId(int paramInt) {
        return 0;
    }

    @Override
    public final View getView(int paramInt, View t, ViewGroup vg) {
        View view = t;
        QuestData hero = null;
        if (QuestCache.questIds == null || paramInt > QuestCache.questIds.size()) {
            hero = null;
        } else {
            int itemId = (Integer) QuestCache.questIds.get(paramInt);
            hero = QuestCache.questsById == null ? null : (QuestData) QuestCache.questsById.get(itemId);
        }
        // Only a missing view is created here, and fresh and recycled views then go through the
        // same bindQuest call below.
        if (view == null) {
            view = new QuestItemView(MainActivity.instance);
        }
        QuestItemView qiv = (QuestItemView) view;
        qiv.bindQuest(hero);
        return view;
    }
}
