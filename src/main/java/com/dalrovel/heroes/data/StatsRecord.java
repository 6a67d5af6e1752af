package com.dalrovel.heroes.data;

/**
 * Holds a player's level, name and core stats.
 */
public final class StatsRecord {
    public int level;
    public String name;
    public int attack;
    public int defence;
    public int hp;
    public int speed;
    public int luck;
}
