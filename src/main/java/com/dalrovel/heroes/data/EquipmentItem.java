/*
 * Equipment item type that sets category 1 and adds attack, defence, HP, stamina and experience
 * bonus fields.
 */
package com.dalrovel.heroes.data;

public final class EquipmentItem extends ItemBase {
    public int attackBonus;
    public int defenceBonus;
    public int hpBonus;
    public int staminaBonus;
    public int expBonus;

    public EquipmentItem() {
        category = 1;
    }
}
