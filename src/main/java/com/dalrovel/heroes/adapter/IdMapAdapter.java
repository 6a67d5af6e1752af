/*
 * Shows a list of message ids, each drawn by a MessageItemView that is bound to the MessageRecord
 * looked up for that id. setItems swaps the whole list and calls notifyDataSetChanged so the
 * attached list redraws.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.MessageRecord;
import com.dalrovel.heroes.store.MessageStore;
import com.dalrovel.heroes.view.MessageItemView;

import java.util.ArrayList;

/**
 * The list holds Integer ids, not records. Each id is resolved through MessageStore.messagesById when
 * its row is drawn.
 */
public final class IdMapAdapter extends BaseAdapter {
    ArrayList items;

    public IdMapAdapter(ArrayList paramData) {
        items = paramData;
    }

    public final void setItems(ArrayList paramData) {
        items = paramData;
        notifyDataSetChanged();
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
        // The cast to Integer and the unboxing mean each element must be a non-null Integer.
        int itemId = (Integer) items.get(paramInt);
        MessageItemView msgView;
        View view = paramView;
        // The lookup runs on every draw, so changes to the shared map appear on the next redraw
        // without touching this adapter.
        MessageRecord note = (MessageRecord) MessageStore.messagesById.get(itemId);
        if (paramView == null) {
            msgView = new MessageItemView(MainActivity.instance);
        } else {
            msgView = (MessageItemView) view;
        }
        msgView.setMessage(note);
        return msgView;
    }
}
