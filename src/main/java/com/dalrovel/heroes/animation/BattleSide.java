package com.dalrovel.heroes.animation;

/**
 * One fighter of a battle reply, filled by ResponseParser.parseBattleSteps and drawn by
 * AnimationActivity. Only the left side carries the reward fields, only the right side
 * currHpValue.
 */
public final class BattleSide {
    /**
     * Fields are public and unchecked; after reset() every int is 0 and every String null.
     */
    public int atkType;
    public int avatarId;
    public int sex;
    public String nickName;
    public int level;
    public int hpValue;
    public int currHpValue;
    public int attackValue;
    public int defenseValue;
    public int armetId;
    public int armetGrade;
    public int armourId;
    public int armourGrade;
    public int weaponId;
    public int weaponGrade;
    public int wrtType;
    public int equipIconId;
    public int equipGrade;
    public int expValue;
    public int coinCount;
    public int consumeCount;
    public int consumableIconId;
    public int consumeIconId;
    public int consumeCountValue;
    public int itemId;
    public String rewardName;
    public int attack;
    public int defense;
    public int health;

    /**
     * Clears every field, so a value of the last battle (a boss's currHpValue) does not carry
     * over into the next one.
     */
    public void reset() {
        atkType = 0;
        avatarId = 0;
        sex = 0;
        // Null after a reset, not an empty string, so code that draws the name must allow for
        // null.
        nickName = null;
        level = 0;
        hpValue = 0;
        currHpValue = 0;
        attackValue = 0;
        defenseValue = 0;
        armetId = 0;
        armetGrade = 0;
        armourId = 0;
        armourGrade = 0;
        weaponId = 0;
        weaponGrade = 0;
        wrtType = 0;
        equipIconId = 0;
        equipGrade = 0;
        expValue = 0;
        coinCount = 0;
        consumeCount = 0;
        consumableIconId = 0;
        consumeIconId = 0;
        consumeCountValue = 0;
        itemId = 0;
        // rewardName belongs to the left side only, so the right side keeps null here.
        rewardName = null;
        attack = 0;
        defense = 0;
        health = 0;
    }
}
