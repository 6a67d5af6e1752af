/*
 * Holds static game state for the whole process. Activities and network callbacks read and replace
 * it directly: the player profile, item, shop, rank and battle lists, the two battle sides,
 * request flags and timers, and the locale codes. setLocale is the only method; it fills
 * languageCode and countryCode from a locale string using LocaleConfig.
 */
package com.dalrovel.heroes;

import com.dalrovel.heroes.animation.BattleSide;
import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.data.PlayerProfile;
import com.dalrovel.heroes.data.RateRecord;
import com.dalrovel.heroes.store.GameSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 游戏主数据类.
 * 
 */
public final class GameConfig {

	public static RateRecord rate;

	public static int energy;

	public static long lastTimestamp;

	public static boolean debugMode = false;

	/**
	 * Replaced by PlayerRefreshCallback after a successful player reply, and MainVersionTask reads
	 * vipLevel from it without a null check.
	 */
	public static PlayerProfile state;

	public static ArrayList consumeItems;

	public static ArrayList items;

	public static ArrayList shopItems;

	public static ArrayList bossList;

	public static HashMap stageMap;

	public static ArrayList stageList;

	public static ArrayList rankList;

	public static ArrayList giftList;

	public static ArrayList missionList;

	public static ArrayList chatList;

	public static ArrayList guildList;

	public static int rankIndex;

	public static int stageIndex;
	
	public static int curLevel;
	
	public static int pendingCount = 0;

	public static List levelList;

	public static List sizeList;

	/**
	 * MainHandler reads energyFullNotice from this field on message 3, so it must be set before
	 * that message arrives.
	 */
	public static GameSettings settings;

	public static boolean soundOn = true;

	/** 震动 */
	public static boolean vibrateOn = true;

	/**
	 * Both sides are created when the class loads, so they are never null unless reassigned.
	 */
	public static BattleSide leftPlayer = new BattleSide();

	public static BattleSide rightPlayer = new BattleSide();

	/** 卡牌列表 */
	public static ArrayList cards;

	/** 使用的卡牌列表 */
	public static ArrayList usingItems;

	public static String sessionKey;

	/** 语言环境 */
	public static String languageCode;
	/** 国家环境 */
	public static String countryCode;

	/** 是否已登陆游戏标记 */
	public static boolean loggedIn = false;

	/** 服务器数据是否初始化完成 */
	public static boolean ready = false;

	/** 玩家名称 */
	public static String userName;

	public static ArrayList promptList;
	
	public static HashMap itemMap;
	
	public static String resetTime = "4:00";

	public static String c2dmId;

	/** Attacks the player has left; AttackRecoveryTask adds one each fightPowerResumeTime. */
	public static int attackCount;

	public static long attackTimeStart;

	public static String attackTimeText;

	/** True while no attack request is waiting for its reply. */
	public static boolean attackReady = true;

	/** True while no duel, island or revenge request is waiting for its reply. */
	public static boolean requestIdle = true;

	public static boolean online = true;

	public static int playId;

	public static int myRank;

	public static long lastLogoutTime;

	public static boolean hasNewMessage;

	public static boolean hasNewMission;

	/** One Counts per attack step of the last battle reply. */
	public static List<Counts> battleSteps;

	public static ArrayList attackTargets;

	public static ArrayList servantList;

	public static int servantSlotPrice;

	public static int servantUnlockLevel;

	public static ArrayList communityList;

	public static ArrayList neighborList;

	public static ArrayList duelList;

	public static ArrayList gemList;

	public static ArrayList harborItems;

	public static int pendingFocus;

	public static ArrayList rankWin;

	public static ArrayList rankAttack;

	public static ArrayList rankDefense;

	public static ArrayList rankWinStreak;

	public static ArrayList allItemIds;

	public static ArrayList equipIds;

	public static HashMap equipMap;

	public static ArrayList consumableIds;

	public static HashMap consumableMap;

	public static boolean questsNeedReload;

	public static String pendingLocale;

	public static String paypalUrl;

	public static String Offer_SkipQuest;

	/**
	 * Only the country part chooses the entry: it is matched against LocaleConfig.COUNTRY_CODES,
	 * and both codes then come from that index. So "zh_HK" becomes zh and TW, and "fr_FR" matches
	 * nothing and becomes en and US.
	 */
	public static void setLocale(String locale) {
		try {
			/* 如果未指定语言，使用默认语言 */
			if (null == locale || locale.trim().length() == 0) {
				// A null or blank argument falls back to the device's default locale string.
				locale = Locale.getDefault().toString();
			}

			// A string without "_" makes parts[1] throw, and the catch then sets en and US.
			String[] parts = locale.split("_");
			languageCode = parts[0];
			countryCode = parts[1];

			/* 台湾和香港的国家统一使用TW */
			if ("HK".equalsIgnoreCase(countryCode)) {
				countryCode = "TW";
			}

			// Stays 0 when nothing matches, which selects the first entry, en and US.
			int index = 0;
			for (int i = 0; i < LocaleConfig.COUNTRY_CODES.length; i++) {
				if (countryCode.equalsIgnoreCase(LocaleConfig.COUNTRY_CODES[i])) {
					index = i;
					break;
				}
			}

			// The input's language is replaced by the table entry, so both codes always form a
			// pair from LocaleConfig.
			languageCode = LocaleConfig.LANGUAGE_CODES[index];
			countryCode = LocaleConfig.COUNTRY_CODES[index];
		} catch (Throwable thr) {
			languageCode = "en";
			countryCode = "US";
		}
	}
}
