/*
 * Supplies a grid with one UserItemView per UserRecord in the given list. Cells after the last
 * record are EmptySlotView, so the total is a multiple of three. The count is fixed in the
 * constructor from the list size, so later changes to that list do not change getCount.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.UserRecord;
import com.dalrovel.heroes.view.EmptySlotView;
import com.dalrovel.heroes.view.UserItemView;

import java.util.ArrayList;

public final class GridAdapter extends BaseAdapter {
    int itemCount;
    ArrayList items;
    int padding;

    public GridAdapter(ArrayList paramData) {
        items = paramData;
        itemCount = items.size();
        // pad the grid with empty slots up to a multiple of three
        if (itemCount % 3 == 0) {
            padding = 0;
        } else {
            // For example, 7 records give 7 % 3 = 1, so padding is 2 and getCount returns 9.
            padding = 3 - itemCount % 3;
        }
    }

    @Override
    public final int getCount() {
        return itemCount + padding;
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
        View v = t;
        UserRecord cd = null;
        // Positions past the records leave cd null, and a null cd selects an empty slot.
        if (paramInt < itemCount) {
            cd = (UserRecord) items.get(paramInt);
        }
        if (v == null) {
            if (cd != null) {
                v = new UserItemView(MainActivity.instance, cd);
            } else {
                v = new EmptySlotView(MainActivity.instance);
            }
        } else if (cd != null) {
            // For a record row, a recycled view that is not a UserItemView is returned as it is.
            if (v instanceof UserItemView) {
                UserItemView ui = (UserItemView) v;
                ui.setUser(cd);
            }
        } else {
            v = new EmptySlotView(MainActivity.instance);
        }
        return v;
    }
}
