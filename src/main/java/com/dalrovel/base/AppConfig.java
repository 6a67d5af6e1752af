package com.dalrovel.base;

/**
 * Global settings held in mutable static fields, most of them set from the game info reply. The
 * URLs stay null until that reply sets them.
 */
final public class AppConfig {
    public static int appVersion = 4;

    public static int latestVersion = 1;

    public static int maxLevel = 60;

    public static boolean tapjoyButtonEnabled = true;

    public static boolean mainViewAdEnabled = true;

    public static boolean sponsorEnabled = true;

    public static int freeGemsOffer = 0;

    public static int sponsorOffer = 1;

    public static int levelUpOffer = 1;

    public static int missionOffer = 1;

    public static int offerMinLevel = 3;

    public static boolean newGameEnabled = false;

    public static String commentGameUrl;

    public static int newGameReward = 10;

    public static String newGameUrl;
    public static String newGamePackageName;
    public static String downloadUrl;


}
