package com.dalrovel.heroes.data;

/**
 * Plain data holder for combat and reward stats.
 */
public final class StatRecord {
    public int attack;
    public int defence;
    public String label;
    public int hp;
    public int stamina;
    public int exp;
    public int gold;
}
