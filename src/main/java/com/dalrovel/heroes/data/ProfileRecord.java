package com.dalrovel.heroes.data;

/**
 * Plain data holder for one player's profile; fields are public and unvalidated.
 */
public final class ProfileRecord {
    public int level;
    public String name;
    public int iconResId;
    public String title;
    public int exp;
}
