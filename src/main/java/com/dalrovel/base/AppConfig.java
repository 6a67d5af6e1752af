package com.dalrovel.base;

/**
 * Global settings held in mutable static fields. The three URLs and channel stay null until
 * something assigns them.
 */
final public class AppConfig {
    public static int maxConcurrentRequests = 4;

    public static int retryCount = 1;

    public static int timeoutSeconds = 60;

    public static boolean analyticsEnabled = true;

    public static boolean cacheEnabled = true;

    public static boolean vibrationEnabled = true;

    public static int loginMode = 0;

    public static int gameMode = 1;

    public static int levelMode = 1;

    public static int rankMode = 1;

    public static int pageSize = 3;

    public static boolean debugLogging = false;

    public static String channel;

    public static int listPageSize = 10;

    public static String pushUrl;
    public static String updateUrl;
    public static String serverUrl;


}
