package com.dalrovel.heroes.data;

/**
 * One quest (mission) with its progress, reward and skip price; missionStatus is 1 new, 2
 * ongoing, 3 finished.
 */
public final class QuestData {
    public int id;
    public int type;
    public int category;
    public String title;
    public String description;
    public int expValue;
    public int missionMax;
    public int missionStatus;
    /**
     * Progress is a raw count kept beside missionMax, not a percentage.
     */
    public int progressCurr;
    public int skipPrice;
}
