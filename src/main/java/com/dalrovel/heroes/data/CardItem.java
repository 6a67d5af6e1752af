package com.dalrovel.heroes.data;

import com.dalrovel.heroes.R;

/**
 * One equipment card: type is its slot (1 helmet, 2 armour, 3 weapon), atk, defence and hp are
 * the bonuses it gives, grade its quality tier and leastLevel the level needed to equip it.
 */
public final class CardItem {
    public int id;
    public String name;
    public int count;
    public int grade;
    public int atk;
    public int hp;
    public int defence;
    public int leastLevel;
    public int iconId;
    public int type;
    public int equipLevel;

    /**
     * Slot background for a quality tier 1 to 4; any other tier gets the plain one.
     */
    public static int backgroundFor(int grade) {
        // Tier 1 falls to the default and shares the plain background with any unknown tier, such
        // as 0 or 5.
        switch (grade) {
            case 2:
                return R.drawable.bkg_package_item_putong;
            case 3:
                return R.drawable.bkg_package_item_youxiu;
            case 4:
                return R.drawable.bkg_package_item_jipin;
            default:
                return R.drawable.bkg_package_item;
        }
    }
}
