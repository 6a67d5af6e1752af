/*
 * Handles replies to the equip, remove and sell requests sent by EquipWeaponView, chosen by action
 * 1, 2 or 3. On status 200 it updates CardInventory's equipped slots and card counts and the
 * player's stats or coins, shows a result toast and refreshes the package dialog; other statuses
 * show the common error. The loading indicator is hidden in every case.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CardItem;
import com.dalrovel.heroes.store.CardInventory;
import com.dalrovel.heroes.util.ViewUtils;

final class  EquipWeaponCallback  extends BaseApiRequestDelegate {

  public EquipWeaponCallback(EquipWeaponView view, int action) {
    this.view = view;
    this.action = action;
  }

  @Override
  public final void handleResponse() {
    if(code == 200) {
      switch(action) {
        case 1:
          // Equipping looks the card up in CardInventory by id; type 1 goes to the helmet slot, 2
          // to armour and 3 to weapon.
          int cardId = view.weapon.id;
          CardItem cardOld = null;
          CardItem newCard = CardInventory.getCard(cardId);
          switch(newCard.type) {
            case 1:
              if(CardInventory.equippedHelmet != null) {
                cardOld = CardInventory.equippedHelmet;
              }
              CardInventory.equippedHelmet = newCard;
              break;
            case 2:
              if(CardInventory.equippedArmour != null) {
                cardOld = CardInventory.equippedArmour;
              }
              CardInventory.equippedArmour = newCard;
              break;
            case 3:
              if(CardInventory.equippedWeapon != null) {
                cardOld = CardInventory.equippedWeapon;
              }
              CardInventory.equippedWeapon = newCard;
              break;
          }
          // When a slot was occupied, only the difference is applied and the old card goes back to
          // the inventory; replacing an atk 10 weapon with an atk 15 one adds 5 to attackValue.
          if(cardOld != null) {
            GameConfig.state.hpValue += newCard.hp - cardOld.hp;
            GameConfig.state.attackValue += newCard.atk - cardOld.atk;
            GameConfig.state.defenseValue += newCard.defence - cardOld.defence;

            CardInventory.addCard(cardOld);
          } else {
            GameConfig.state.hpValue += newCard.hp;
            GameConfig.state.attackValue += newCard.atk;
            GameConfig.state.defenseValue += newCard.defence;
          }

          // The newly equipped card's inventory count drops by one.
          CardInventory.adjustCardCount(cardId, -1);
          ViewUtils.showToast(R.string.tip_success, view.getContext());
          break;
        case 2:
          // Removing subtracts the card's full stats, empties its slot and returns the card to the
          // inventory.
          CardItem prop = view.weapon;
          GameConfig.state.attackValue -= prop.atk;
          GameConfig.state.defenseValue -= prop.defence;
          GameConfig.state.hpValue -= prop.hp;

          switch(prop.type) {
            case 1:
              CardInventory.equippedHelmet = null;
              break;
            case 2:
              CardInventory.equippedArmour = null;
              break;
            case 3:
              CardInventory.equippedWeapon = null;
              break;
          }
          CardInventory.addCard(prop);
          ViewUtils.showToast(R.string.tip_success, view.getContext());
          break;
        case 3:
          CardInventory.adjustCardCount(view.weapon.id, -1);
          // Selling drops the count by one and credits the coinCount field of the reply body, the
          // same number the toast shows.
          int coins = body.optInt("coinCount");
          String text = new StringBuilder(String.valueOf(view.getContext().getString(R.string.stip_you_get_some_coin_sufix))).append(" ").append(coins).append(" ").append(view.getContext().getString(R.string.stip_you_get_some_coin_endfix)).toString();
          GameConfig.state.coinCount += coins;
          ViewUtils.showToastText(text, view.getContext());
      }
      MainActivity.instance.packageDialog.refreshPackage();

    } else {
      ViewUtils.showToast(R.string.common_error, view.getContext());
    }
    MainActivity.instance.hideLoading();
  }
  final EquipWeaponView view;
  int action;
}
