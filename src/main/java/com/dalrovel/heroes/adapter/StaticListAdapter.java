package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.BossInfo;
import com.dalrovel.heroes.store.DataCacheState;
import com.dalrovel.heroes.view.AttackBossView;

/**
 * Rows come from the shared DataCacheState. items gives the order of keys, and itemMap maps each
 * key to its BossInfo.
 */
public final class StaticListAdapter extends BaseAdapter {
    public StaticListAdapter() {
    }

    @Override
    public final int getCount() {
        // The cache-empty check guards the size read, so an empty cache gives zero rows.
        return DataCacheState.isCacheEmpty() ? 0 : DataCacheState.items.size();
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
        // Looks up the BossInfo by the key at this position. A key missing from itemMap yields
        // null, which is passed on to the view.
        BossInfo item = (BossInfo) DataCacheState.itemMap.get(DataCacheState.items.get(paramInt));
        if (view == null) {
            view = new AttackBossView(MainActivity.instance, item);
        } else {
            AttackBossView abv = (AttackBossView) view;
            abv.setBossData(item);
        }
        return view;
    }
}
