/*
 * Keeps the Context passed to the constructor and uses it, rather than a global activity, to build
 * each AppItemView. setItems swaps in a new list and calls notifyDataSetChanged so the list
 * redraws.
 */
package com.dalrovel.heroes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.data.CrossAppRecord;
import com.dalrovel.heroes.view.AppItemView;

import java.util.ArrayList;

/**
 * Backs a list with a caller-supplied list of CrossAppRecord rows. Each row is drawn by an
 * AppItemView that is built once and then rebound when recycled.
 */
public final class ItemListAdapter extends BaseAdapter {
    ArrayList items;
    Context context;

    public ItemListAdapter(Context paramState, ArrayList paramData) {
        items = paramData;
        context = paramState;
    }

    public final void setItems(ArrayList paramData) {
        items = paramData;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows, which keeps getView from being asked to index it.
        return items == null ? 0 : items.size();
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
        // The element at the position is cast to CrossAppRecord, so the list must hold only that
        // type.
        CrossAppRecord item = (CrossAppRecord) items.get(paramInt);
        if (view == null) {
            view = new AppItemView(context, item);
        } else {
            AppItemView aiv = (AppItemView) view;
            aiv.setItem(item);
        }
        return view;
    }
}
