package com.dalrovel.heroes.data;

/**
 * One game in the cross-promotion list, with the gems that installing it earns.
 */
public final class CrossAppRecord {
    public int iconId;
    public String name;
    /**
     * The reward, in gems, for installing this game.
     */
    public int gemCount;
    public String appId;
    public int order;
}
