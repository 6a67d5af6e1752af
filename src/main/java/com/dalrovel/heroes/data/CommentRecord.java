package com.dalrovel.heroes.data;

/**
 * One comment on a player's wall: its author, text and time, and the player commented on.
 */
public final class CommentRecord {
    public int id;
    /**
     * authorId wrote the comment; targetPlayerId owns the wall it appears on.
     */
    public int authorId;
    public int targetPlayerId;
    public String time;
    public String authorName;
    public String content;
}
