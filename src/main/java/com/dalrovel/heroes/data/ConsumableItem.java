/*
 * Holds a static registry of consumable shop items keyed by id, filled once by the static
 * initializer when the class first loads. Each entry is made with the no-argument constructor,
 * given its id, name, price, description and icon, and put into the raw items map under its
 * itemId. Callers look items up by id and must cast the values back to ConsumableItem, since the
 * map carries no type parameters.
 */
package com.dalrovel.heroes.data;

import com.dalrovel.heroes.R;

import java.util.HashMap;

public final class ConsumableItem extends ItemBase {

    /**
     * Keys are the itemId ints autoboxed to Integer, so a later put with the same id replaces the
     * earlier item; HashMap iteration order does not follow the order of registration.
     */
    public static HashMap items = new HashMap();

    public String description;

    public ConsumableItem()
    {
        // Category 2 marks consumables, while EquipmentItem uses 1; the static block assigns the
        // same value again on each entry.
        category = 2;
    }

    // Registers every consumable item under its id
    static {

        // One variable is reused for every entry, but each entry is a new object, so reassigning
        // fields later does not change items already in the map.
        ConsumableItem item;

        item = new ConsumableItem();
        item.itemId = 1;
        item.itemName = "Treasure";
        item.price = 50;
        // Each newline escape in a description starts a new display line, so this one shows four
        // lines of drop rates.
        item.description = "54% Common drop\n33% Rare drop\n11% Epic drop\n1% Heroic drop";
        item.iconResId = R.drawable.consum01;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 16;
        item.itemName = "Coins";
        item.description = "Receive\n2000 coins";
        // The coin packs do not scale evenly: 2000 coins for 5 is 400 per unit of price, 10000 for
        // 24 is about 417, and 20,000 for 46 is about 435.
        item.price = 5;
        item.iconResId = R.drawable.consum08;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 17;
        item.itemName = "Coins";
        item.description = "Receive\n4000 coins";
        item.price = 10;
        item.iconResId = R.drawable.consum09;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 18;
        item.itemName = "Coins";
        item.description = "Receive\n10000 coins";
        item.price = 24;
        item.iconResId = R.drawable.consum10;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 19;
        item.itemName = "Coins";
        item.description = "Receive\n20,000 coins";
        item.price = 46;
        item.iconResId = R.drawable.consum11;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 12;
        item.itemName = "Stamina Oil";
        item.description = "Resume\n10 points";
        // Id 12 restores 10 points for a price of 10, which is the same one-to-one ratio as ids 9
        // and 8.
        item.price = 10;
        item.iconResId = R.drawable.consum04;
        item.category = 2;
        items.put(item.itemId, item);

        // Ids 9 and 8 share a name and icon; each restores as many points as its price.
        item = new ConsumableItem();
        item.itemId = 9;
        item.itemName = "Stamina Oil";
        item.description = "Resume\n19 points";
        item.price = 19;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 8;
        item.itemName = "Stamina Oil";
        item.description = "Resume\n28 points";
        item.price = 28;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 11;
        item.itemName = "Stamina Oil";
        item.description = "Refill\nstamina";
        // Id 11 refills stamina fully rather than by a fixed number of points, and it is the most
        // expensive stamina item at 50.
        item.price = 50;
        item.iconResId = R.drawable.consum03;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 7;
        item.itemName = "5 Skill Points";
        item.description = "5 Skill\nPoints";
        item.price = 20;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);


        item = new ConsumableItem();
        // A leading zero makes 06 an octal literal in Java; ids 02 to 06 are all below 8, so they
        // equal the decimal values 2 to 6.
        item.itemId = 06;
        item.itemName = "5 Days VIP";
        // These literals are joined into one compile-time constant string, with each newline
        // ending a display line.
        item.description = "Resume time +10%\n" +
                "Attack" + "\ufffd\ufffd" + "+3%\n" +
                "Defence" + "\ufffd\ufffd" + "+3%\n" +
                "HP" + "\ufffd\ufffd" + "+ 3%";
        item.price = 40;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 05;
        item.itemName = "Reset Skill Points";
        item.description = "Reset all\nrewards'points";
        item.price = 60;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 04;
        item.itemName = "HP Potion";
        item.description = "HP:+5%,\nLast 5 Days";
        item.price = 15;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 03;
        item.itemName = "Attack Potion";
        item.description = "Attack:+5%\nLast 5 Days";
        item.price = 15;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 02;
        item.itemName = "Defence Potion";
        item.description = "Defence:+5%\nLast 5 Days";
        item.price = 15;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 14;
        item.itemName = "Exp Potion";
        item.description = "Exp:+5%\nLast 5 Days";
        item.price = 15;
        item.iconResId = R.drawable.consum06;
        item.category = 2;
        items.put(item.itemId, item);

    }
}
