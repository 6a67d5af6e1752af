package com.dalrovel.heroes.data;

import java.util.ArrayList;

/**
 * A promotion's reward group: a title and a raw list of reward items.
 */
public final class RewardGroup {
    public String title;
    /**
     * A raw ArrayList, so each element comes out as Object and must be cast on read.
     */
    public ArrayList items;
}
