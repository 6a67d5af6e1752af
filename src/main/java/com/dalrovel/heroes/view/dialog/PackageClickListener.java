/*
 * Handles taps on the package screen's three equipped-gear images. The helmet, armour and weapon
 * images each open an EquipWeaponView for the CardInventory item in that slot and add it to the
 * window.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.store.CardInventory;
import com.dalrovel.heroes.util.ViewUtils;
import com.dalrovel.heroes.view.EquipWeaponView;

/**
 * 背包装备点击事件
 * 
 */
final class PackageClickListener extends SoundClickListener {

    final PackageDialog owner;

    PackageClickListener(PackageDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onViewClicked(View v) {
        switch (v.getId()) {
        case R.id.equided_toukui_img:
            // An empty slot does nothing on tap.
            if (CardInventory.equippedHelmet != null) {
                // All three slots pass the same second argument, 2, to EquipWeaponView.
                ViewUtils.addToWindow(new EquipWeaponView(
                        CardInventory.equippedHelmet, 2));
            }
            break;
        case R.id.equided_kuijia_img:
            if (CardInventory.equippedArmour != null) {
                ViewUtils.addToWindow(new EquipWeaponView(
                        CardInventory.equippedArmour, 2));
            }
            break;
        case R.id.equided_wuqi_img:
            if (CardInventory.equippedWeapon != null) {
                ViewUtils.addToWindow(new EquipWeaponView(
                        CardInventory.equippedWeapon, 2));
            }
            break;
        }
    }

}
