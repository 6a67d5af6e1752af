/*
 * Backs a list of CommentRecord rows, each shown by a CommentItemView. The mode given at
 * construction reaches only newly built views. Recycled views are rebound with setComment alone
 * and keep the mode they were built with.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.CommentRecord;
import com.dalrovel.heroes.view.CommentItemView;

import java.util.List;

public final class IndexedListAdapter extends BaseAdapter {
    List items;
    int mode;

    public IndexedListAdapter(List paramState, int paramInt) {
        items = paramState;
        mode = paramInt;
    }

    @Override
    public final int getCount() {
        return items.size();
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
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        CommentRecord item = (CommentRecord) items.get(paramInt);
        View view = paramView;
        if (paramView == null) {
            view = new CommentItemView(MainActivity.instance, item, mode);
        } else {
            // Recycled views are assumed to be CommentItemView, and any other view type throws
            // ClassCastException here.
            CommentItemView civ = (CommentItemView) view;
            civ.setComment(item);
        }
        return view;
    }
}
