package com.dalrovel.heroes.data;

/**
 * Plain data holder for a level band with its reward and texts.
 */
public final class LevelRecord {
    public int minLevel;
    public int maxLevel;
    public int reward;
    public String titleText;
    public String subtitle;
    public String detail;
}
