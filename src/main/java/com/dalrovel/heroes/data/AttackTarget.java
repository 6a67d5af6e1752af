package com.dalrovel.heroes.data;

/**
 * One player that can be attacked, as the attack list shows it.
 */
public final class AttackTarget {
    /**
     * Public fields with Java defaults until filled; nothing here checks them.
     */
    public int id;
    public int level;
    public String nickName;
    public int avatarId;
    public int attack;
    public int servantCount;
}
