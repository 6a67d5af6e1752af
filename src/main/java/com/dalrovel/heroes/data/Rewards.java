package com.dalrovel.heroes.data;

/**
 * What a quest, an opened box or a battle gives; shown by RewardsDialog.
 */
public final class Rewards {
    /**
     * One class serves every reward source. Fields a source does not fill stay at the Java default
     * of 0 or null.
     */
    public int type;
    public int errorCode;
    public int expValue;
    public int coinCount;
    public int equipCount;
    public int equipIcnId;
    public int equipGrade;
    public int consumableCount;
    public int consumableIconId;
    public int walletCount;
    public int walletIcon;
    public int droppedBackTo;
    public int category;
    public int itemId;
    public String name;
    public int attack;
    public int defense;
    public int health;
}
