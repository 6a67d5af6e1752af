package com.dalrovel.heroes.data;

/**
 * One player in a user list (friends, servants, recommendations).
 */
public final class UserRecord {
    public int avatarId;
    /**
     * id identifies the player; avatarId only selects the portrait.
     */
    public int id;
    public int sex;
    public String nickName;
    public int level;
}
