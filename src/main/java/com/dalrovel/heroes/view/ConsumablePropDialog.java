/*
 * Prop dialog for a consumable PropRecord. It fills the name, description and icon, and equip
 * sends GameApi.consumeItem with an EquipResultCallback. Drop updates the local inventory and
 * package view right away, then sends GameApi.dropItem.
 */
package com.dalrovel.heroes.view;

import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.PropRecord;
import com.dalrovel.heroes.store.CardInventory;

public final class ConsumablePropDialog extends PropDialog {
  TextView propInfoView;
  PropRecord prop;

  public ConsumablePropDialog(PropRecord item) {
    super(R.layout.confirm_equip_consumable_prop_view);
    prop = item;
    propInfoView = (TextView) findViewById(R.id.prop_info);
  
    propNameView.setText(prop.name);
    // Each "<br/>" in the description becomes a space, because the TextView shows plain text on
    // one flow.
    propInfoView.setText(prop.description.replace ("<br/>", " "));
 
    propIcon.setImageResource(prop.iconId);
  }

  @Override
  public final boolean onEquip() {
    // The loading indicator shown here is hidden by EquipResultCallback on each of its paths.
    MainActivity.instance.showLoading();
    GameApi.getInstance().consumeItem(prop.id,
        new EquipResultCallback(this));
    // Both actions return true, which PropDialogClickListener stores in its primary flag.
    return true;
  }

  @Override
  public final boolean onDrop() {
    // The prop is marked used and the package refreshed before the server call, without waiting
    // for its answer; DropCallback ignores the response.
    CardInventory.useProp(prop.id);
    MainActivity.instance.packageDialog.refreshPackage();
    GameApi.getInstance().dropItem(prop.id,
        new DropCallback(this));
    return true;
  }
}
