/*
 * Shows one AttackBossView per boss, built on first display and rebound with setBossData when
 * recycled. It keeps no state and reads the static BossCache on every call.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.BossInfo;
import com.dalrovel.heroes.store.BossCache;
import com.dalrovel.heroes.view.AttackBossView;

/**
 * Rows come from the shared BossCache. bossIds gives the order of keys, and bossesById maps each
 * key to its BossInfo.
 */
public final class StaticListAdapter extends BaseAdapter {
    public StaticListAdapter() {
    }

    @Override
    public final int getCount() {
        // When isCacheEmpty reports true the list shows no rows and bossIds is not read.
        return BossCache.isCacheEmpty() ? 0 : BossCache.bossIds.size();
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
        // The key from bossIds goes to bossesById unchanged, so both collections must use the same
        // key type.
        BossInfo item = (BossInfo) BossCache.bossesById.get(BossCache.bossIds.get(paramInt));
        if (view == null) {
            view = new AttackBossView(MainActivity.instance, item);
        } else {
            AttackBossView abv = (AttackBossView) view;
            abv.setBossData(item);
        }
        return view;
    }
}
