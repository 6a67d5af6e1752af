package com.dalrovel.heroes.data;

import java.util.ArrayList;

/**
 * The promotion event's title, content and reward text, plus its reward groups.
 */
public final class Promotion {
    public String title;
    public String content;
    public String rewardText;
    /**
     * A raw ArrayList, so each element comes out as Object and needs a cast.
     */
    public ArrayList rewardGroups;
}
