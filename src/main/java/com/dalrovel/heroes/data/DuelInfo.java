package com.dalrovel.heroes.data;

/**
 * One duel ring: its rank and level range, the fee to challenge it, and the player who guards it.
 */
public final class DuelInfo {
    public int id;
    public int rank;
    public int totalBonus;
    public int entryFee;
    public int feeType;
    public int guardCount;
    public int guarderId;
    public String guarderName;
    public int guarderLevel;
    public int avatarIcnId;
    public long version;
    /**
     * With rangeEnd, the ring's level range; nothing here says whether the ends are inclusive.
     */
    public int rangeStart;
    public int rangeEnd;
}
