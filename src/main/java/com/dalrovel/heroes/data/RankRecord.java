package com.dalrovel.heroes.data;

/**
 * One leaderboard row: a player's rank, name, level, stats and wins.
 */
public final class RankRecord {
    /**
     * rank is stored as given, apart from the row's position in any list.
     */
    public int rank;
    public String name;
    public int level;
    public int winCount;
    public int atk;
    public int def;
    public int winStreak;
}
