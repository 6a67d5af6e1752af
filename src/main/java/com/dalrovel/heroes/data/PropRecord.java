package com.dalrovel.heroes.data;

/**
 * One consumable in the package, with how many the player holds.
 */
public final class PropRecord {
    /**
     * The icon and the item id are separate fields, so two records may share one icon.
     */
    public int iconId;
    public int count;
    public String name;
    public int id;
    public String description;
}
