package com.dalrovel.heroes.data;

/**
 * A player's fight record and master, read from /player/info or a player's detail reply.
 */
public final class PlayerStats {
    public String nickName;
    public int gender;
    public int level;
    public int icnId;
    public int hp;
    public int atk;
    public int defence;
    public int masterId;
    public String masterName;
    public int winCount;
    public int lostCount;
    public int curStreakWinCount;
    public int maxStreakWinCount;
    /**
     * Kept as a String, so it is shown as received and never computed here from winCount and
     * lostCount.
     */
    public String winRate;
}
