/*
 * Plain data holder for one player's id, stats, gold, rank and related values.
 */
package com.dalrovel.heroes.data;

public final class PlayerDetail {
    public int playerId;
    public PlayerStats stats;
    public int gold;
    public int rank;
    public int relationShip;
    public int openBoxTime;
}
