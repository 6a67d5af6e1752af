/*
 * Builds a RankItemView for a row on first display and rebinds a recycled one through setRank.
 * setItems replaces the list and triggers a redraw.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.RankRecord;
import com.dalrovel.heroes.view.RankItemView;

import java.util.ArrayList;

/**
 * Backs a list of RankRecord rows, each shown by a RankItemView. The list may be null, which
 * shows nothing.
 */
public final class ItemAdapter extends BaseAdapter {
    ArrayList items;

    public ItemAdapter(ArrayList paramData) {
        items = paramData;
    }

    public final void setItems(ArrayList paramData) {
        items = paramData;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows, so the list does not ask getView for any position while
        // the list is null.
        return items != null ? items.size() : 0;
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
        RankRecord r = (RankRecord) items.get(paramInt);
        if (view == null) {
            view = new RankItemView(MainActivity.instance, r);
        } else {
            // The recycled view is cast without a check, so only RankItemView instances may come
            // back to this adapter.
            RankItemView riv = (RankItemView) view;
            riv.setRank(r);
        }
        return view;
    }
}
