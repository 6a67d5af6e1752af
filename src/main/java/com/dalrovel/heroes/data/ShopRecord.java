package com.dalrovel.heroes.data;

/**
 * Plain data holder for one shop slot; no range checks on its fields.
 */
public final class ShopRecord {
    public int slot;
    public int price;
    public String label;
    public int stock;
    public int minLevel;
    public int maxLevel;
}
