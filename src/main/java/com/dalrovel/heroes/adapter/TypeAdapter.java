/*
 * Lists items from the GameConfig equipment and consumable tables, chosen by the type given at
 * construction. Type 2 shows equipment only, type 3 shows consumables only, and any other value
 * shows equipment followed by consumables. Category 1 items whose sortOrder is above the player's
 * level get a LockedItemView, and other category 1 items get a WeaponItemView. Every other item
 * gets a ConsumableStoreItemView. Counts and rows are read from GameConfig on each call.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.data.ConsumableItem;
import com.dalrovel.heroes.data.EquipmentItem;
import com.dalrovel.heroes.data.ItemBase;
import com.dalrovel.heroes.view.ConsumableStoreItemView;
import com.dalrovel.heroes.view.LockedItemView;
import com.dalrovel.heroes.view.WeaponItemView;

public final class TypeAdapter extends BaseAdapter {
    int type;

    public TypeAdapter(int paramInt) {
        type = paramInt;
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }

    @Override
    public final int getCount() {
        switch (type) {
            default: {
                return GameConfig.equipIds.size() + GameConfig.consumableIds.size();
            }
            case 2: {
                return GameConfig.equipIds.size();
            }
            case 3: {
                return GameConfig.consumableIds.size();
            }
        }
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int paramInt, View t, ViewGroup vg) {
        View view = t;
        ItemBase item;
        switch (type) {
            default: {
                // In the combined list, positions below the equipment count are equipment. With 5
                // equipment ids, position 6 reads consumableIds at index 1.
                if (paramInt < GameConfig.equipIds.size()) {
                    item = (ItemBase) GameConfig.equipMap.get(GameConfig.equipIds.get(paramInt));
                } else {
                    item = (ItemBase) GameConfig.consumableMap.get(GameConfig.consumableIds.get(paramInt - GameConfig.equipIds.size()));
                }
                break;
            }
            case 2: {
                item = (ItemBase) GameConfig.equipMap.get(GameConfig.equipIds.get(paramInt));
                break;
            }
            case 3: {
                item = (ItemBase) GameConfig.consumableMap.get(GameConfig.consumableIds.get(paramInt));
                break;
            }
        }
        // Unlocked category 1 items are cast to EquipmentItem, so an item's category must match
        // its concrete class.
        if (item.category == 1) {
            // An item unlocks once the player's level reaches its sortOrder. With sortOrder 10,
            // level 9 shows the locked view and level 10 the weapon view.
            if (item.sortOrder > GameConfig.state.playerLevel) {
                // One list can mix locked, weapon and consumable views, so a recycled view is
                // type-checked and replaced when its type differs.
                if (view == null || !(view instanceof LockedItemView)) {
                    view = new LockedItemView(MainActivity.instance);
                }
                LockedItemView iiv = (LockedItemView) view;
                iiv.setProp(item);
            } else if (view != null && view instanceof WeaponItemView) {
                ((WeaponItemView) view).setWeapon((EquipmentItem) item);
            } else {
                view = new WeaponItemView(MainActivity.instance, (EquipmentItem) item);
            }
        } else {
            // A recycled view is cast to ConsumableStoreItemView without a type check. Consumable rows
            // therefore rely on receiving views of that type.
            if (view == null) {
                view = new ConsumableStoreItemView(MainActivity.instance, (ConsumableItem) item);
            } else {
                ((ConsumableStoreItemView) view).setConsumable((ConsumableItem) item);
            }
        }
        return view;
    }
}
