/*
 * Fills a grid with maxServantCount ServantItemView cells, one per UserRecord, with empty cells
 * after the last record. One extra LockedServantView cell is added when every slot is filled. The
 * cell count is fixed in the constructor from the list size and from the maximum in
 * GameConfig.state at that moment.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.UserRecord;
import com.dalrovel.heroes.view.LockedServantView;
import com.dalrovel.heroes.view.ServantItemView;

import java.util.ArrayList;

public final class PagedAdapter extends BaseAdapter {
    int itemCount;
    ArrayList items;
    int pageCount;

    public PagedAdapter(ArrayList paramData) {
        items = paramData;
        itemCount = items.size();
        // when every slot is filled, one extra cell shows the locked slot
        if (GameConfig.state.maxServantCount == itemCount) {
            // With a maximum of 4 and 4 records there are 5 cells, and the last one is locked.
            // With 3 records there are 4 cells, and the fourth shows a null servant.
            pageCount = GameConfig.state.maxServantCount + 1;
        } else {
            pageCount = GameConfig.state.maxServantCount;
        }
    }

    @Override
    public final int getCount() {
        return pageCount;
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
        if (paramInt < GameConfig.state.maxServantCount) {
            UserRecord item = null;
            if (paramInt < itemCount) {
                item = (UserRecord) items.get(paramInt);
            }
            if (view == null) {
                view = new ServantItemView(MainActivity.instance, item);
            } else if (view instanceof ServantItemView) {
                ServantItemView siv = (ServantItemView) view;
                siv.setServant(item);
            } else {
                view = new ServantItemView(MainActivity.instance, item);
            }
        } else if (view == null || !(view instanceof LockedServantView)) {
            view = new LockedServantView(MainActivity.instance);
        }
        return view;
    }
}
