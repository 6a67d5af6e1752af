package com.dalrovel.heroes.data;

/**
 * The signed-in player's profile as sent by /player/info (ResponseParser.parsePlayerInfo), kept in
 * GameConfig.state and changed in place by the screens that spend or earn.
 */
public final class PlayerProfile {
    public int id;
    public String playerId;
    public String nickName;
    public int avatarId;
    public int playerSex;
    public int playerLevel;
    public int expValue;
    public int expUpgradeValue;
    /**
     * Changed in place by the spending screens, so every reader of GameConfig.state sees the new
     * count at once.
     */
    public int coinCount;
    public int gemCount;
    public int hpValue;
    public int attackValue;
    public int defenseValue;
    public int allowableAttr;
    public int maxBattleCount;
    public int fightPowerResumeTime;
    public int maxServantCount;
    public int slaveCount;
    public int packVolume;
    public String slaveAtkBuff;
    public String slaveHpBuff;
    public String slaveDefBuff;
    public int vipLevel;
    public PlayerStats stats;
}
