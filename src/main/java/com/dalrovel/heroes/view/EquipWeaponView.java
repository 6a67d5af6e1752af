/*
 * Prop dialog for one equipment card: mode 1 offers equip, while any other mode offers remove and
 * hides the drop button. The constructor fills the name, icon, grade background, required level
 * and the stat rows for the card's type. onEquip and onDrop send GameApi requests whose replies
 * EquipWeaponCallback handles with action 1, 2 or 3.
 */
package com.dalrovel.heroes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CardItem;
import com.dalrovel.heroes.store.CardInventory;
import com.dalrovel.heroes.util.ViewUtils;

public final class EquipWeaponView extends PropDialog {
  /**
   * 1 equips and 2 removes; other values make onEquip return true without sending a request.
   */
  int mode;
  CardItem weapon;
  TextView attackValue;
  TextView defenseValue;
  TextView hpValue;
  ImageView attackIcon;
  ImageView defenseIcon;
  ImageView hpIcon;
  TextView levelText;

  public EquipWeaponView(CardItem card, int mode) {
    super(R.layout.confirm_equip_weapon_prop_view);
    this.mode = mode;
    weapon = card;

    attackValue = ((TextView)findViewById(R.id.prop_attack_value));
    defenseValue = ((TextView)findViewById(R.id.prop_defense_value));
    hpValue = ((TextView)findViewById(R.id.prop_hp_value));
    attackIcon = ((ImageView)findViewById(R.id.prop_attack_icn));
    defenseIcon = ((ImageView)findViewById(R.id.prop_defense_icn));
    hpIcon = ((ImageView)findViewById(R.id.prop_hp_icn));
    levelText = ((TextView)findViewById(R.id.prop_level));
    if(mode == 1) {
      equipButton.setText(R.string.btn_equip);
    } else {
      equipButton.setText(R.string.btn_remove);
      dropButton.setVisibility(View.GONE);
    }

    propNameView.setText(weapon.name);
    attackValue.setText("+" + weapon.atk);
    defenseValue.setText("+" + weapon.defence);
    hpValue.setText("+" + weapon.hp);
    propIcon.setImageResource(weapon.iconId);
    // Each type hides the stat it does not grant: type 1 hides attack, type 2 hides hp and type 3
    // hides defense; other types keep the layout's defaults.
    switch(weapon.type) {
    case 1:
      attackIcon.setVisibility(View.GONE);
      attackValue.setVisibility(View.GONE);

      defenseIcon.setVisibility(View.VISIBLE);
      defenseValue.setVisibility(View.VISIBLE);

      hpIcon.setVisibility(View.VISIBLE);
      hpValue.setVisibility(View.VISIBLE);
      break;
    case 2:
      hpIcon.setVisibility(View.GONE);
      hpValue.setVisibility(View.GONE);

      attackIcon.setVisibility(View.VISIBLE);
      attackValue.setVisibility(View.VISIBLE);

      defenseIcon.setVisibility(View.VISIBLE);
      defenseValue.setVisibility(View.VISIBLE);
      break;
    case 3:
      defenseIcon.setVisibility(View.GONE);
      defenseValue.setVisibility(View.GONE);

      hpIcon.setVisibility(View.VISIBLE);
      hpValue.setVisibility(View.VISIBLE);

      attackIcon.setVisibility(View.VISIBLE);
      attackValue.setVisibility(View.VISIBLE);
      break;
    default:
    }
    levelText.setText(String.valueOf(weapon.leastLevel));
    propIcon.setBackgroundResource(CardItem.backgroundFor(weapon.grade));
  }

  @Override
  public final boolean onEquip()
  {
    // Returns false only when a toast rejected the equip; every path that sends a request, and any
    // mode other than 1 or 2, returns true.
    boolean remove = false;
    if(mode == 1)
    {
      boolean equipped = false;
      CardItem card = weapon;
      // The card counts as already equipped when the slot for its type holds a card with the same
      // id.
      switch(card.type)
      {
        case 1:
          equipped = CardInventory.equippedHelmet != null && CardInventory.equippedHelmet.id == card.id;
          break;
        case 2:
          equipped = CardInventory.equippedArmour != null && CardInventory.equippedArmour.id == card.id;
          break;
        case 3:
          equipped = CardInventory.equippedWeapon != null && CardInventory.equippedWeapon.id == card.id;
          break;
      }

      if(equipped)
      {
        ViewUtils.showToast(R.string.stip_equip_alredy_equped, getContext());
      } else
      if(weapon.leastLevel > GameConfig.state.playerLevel)
      {
        // Reached when leastLevel exceeds playerLevel, for example a card needing level 12 for a
        // level 11 player.
        ViewUtils.showToast(R.string.stip_level_is_to_low, getContext());
      }
      else {
        // The loading indicator shown here is hidden by EquipWeaponCallback when the reply
        // arrives.
        MainActivity.instance.showLoading();
        GameApi.getInstance().equipItem(weapon.type, weapon.id, true, new EquipWeaponCallback(this, 1));
        remove = true;
      }

    } else
    if(mode == 2) {
      MainActivity.instance.showLoading();
      GameApi.getInstance().equipItem(weapon.type, weapon.id, false, new EquipWeaponCallback(this, 2));
      remove = true;
    } else {
      remove = true;
    }
    return remove;
  }


  @Override
  public final boolean onDrop() {
    // Dropping sells the card, and the method always returns false, whatever the request's
    // outcome.
    MainActivity.instance.showLoading();
    GameApi.getInstance().sellEquip(weapon.id, new EquipWeaponCallback(this,3));
    return false;
  }
}
