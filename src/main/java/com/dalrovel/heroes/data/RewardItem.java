package com.dalrovel.heroes.data;

/**
 * One reward of a promotion: its icon and count.
 */
public final class RewardItem {
    public int iconId;
    /**
     * count is a plain int, and the field itself sets no lower bound on it.
     */
    public int count;
}
