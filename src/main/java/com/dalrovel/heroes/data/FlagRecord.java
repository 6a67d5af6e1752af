package com.dalrovel.heroes.data;

/**
 * Holds an enabled flag with a tag and a code.
 */
public final class FlagRecord {
    public boolean enabled;
    public String tag;
    public int code;
}
