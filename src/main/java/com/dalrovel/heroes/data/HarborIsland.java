package com.dalrovel.heroes.data;

/**
 * One harbor island: its slot id, owner and the attack, defence and coin cost of attacking it.
 */
public final class HarborIsland {
    /**
     * The island's slot id, not its owner; ownerId holds the player.
     */
    public int id;
    public int ownerId;
    public String ownerName;
    public int defenseValue;
    public int avatarId;
    public int attackValue;
    public int attackCost;
}
