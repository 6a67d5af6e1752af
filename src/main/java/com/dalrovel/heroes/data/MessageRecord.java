package com.dalrovel.heroes.data;

/**
 * One inbox message with its type, time and content.
 */
public final class MessageRecord {
    /**
     * A plain holder; fields stay at Java defaults until they are filled in.
     */
    public int proId;
    public String time;
    public String content;
    public int type;
    public int id;
}
