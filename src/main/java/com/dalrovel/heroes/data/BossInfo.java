package com.dalrovel.heroes.data;

/**
 * One boss from the boss list: its stats, current and full HP, and the coins an attack on a
 * damaged boss costs.
 */
public final class BossInfo {
    public int id;
    public String name;
    public int level;
    public int leastLevel;
    public int defence;
    public int atk;
    /**
     * hpCurr below hpFull marks the boss as damaged, the case the coin cost applies to.
     */
    public int hpCurr;
    public int hpFull;
    public int type;
    public int coin;
}
