/*
 * Builds a set of static lookup tables between drawable resource ids once, when the class is first
 * loaded, and exposes two lookups with fallbacks. Avatar drawable ids are the keys of pvpIconMap
 * and showIconMap. The three boss tables are keyed by the plain numbers 1 to 12. pvpIconFor and
 * showIconFor read the avatar-keyed tables and return a fixed drawable when an id has no entry.
 * The maps are raw, public and non-final, so any caller can change or replace them after the
 * static block runs.
 */
package com.dalrovel.heroes.store;

import com.dalrovel.heroes.R;

import java.util.HashMap;

public final class AvatarResources {

	/**
	 * Maps each of 20 avatar drawable ids (4 male, 4 female, 12 boss) to its pvp drawable, and is
	 * read by pvpIconFor.
	 */
	public static HashMap pvpIconMap;

	/**
	 * Maps only the 8 male and female avatar drawable ids to their show drawables, so boss avatars
	 * have no entry here.
	 */
	public static HashMap showIconMap;

	public static HashMap avatarIconMap;

	/**
	 * Keyed by boss number 1 to 12 and gives the avatar drawable, so a number can be turned into a
	 * key for pvpIconMap.
	 */
	public static HashMap bossAvatarMap;
	
	/**
	 * Keyed by boss number 1 to 12, each value matches what pvpIconMap gives for the bossAvatarMap
	 * entry of the same number. For example, 3 yields pvp_boss_3 either directly here or through
	 * avatar_boss_3.
	 */
	public static HashMap bossPvpIconMap;
	
	/**
	 * Keyed by boss number 1 to 12 and gives a boss drawable that is separate from the avatar and
	 * pvp drawables.
	 */
	public static HashMap bossIconMap;
	static {
		// Keys and values are int resource ids autoboxed to Integer, which is what lets the
		// lookups below find them with get on a boxed int.
		pvpIconMap = new HashMap();
		showIconMap = new HashMap();
		avatarIconMap = new HashMap();
		
		
		pvpIconMap.put(R.drawable.avatar_male_1, R.drawable.pvp_male_1);
		pvpIconMap.put(R.drawable.avatar_male_2, R.drawable.pvp_male_2);
		pvpIconMap.put(R.drawable.avatar_male_3, R.drawable.pvp_male_3);
		pvpIconMap.put(R.drawable.avatar_male_4, R.drawable.pvp_male_4);

		pvpIconMap.put(R.drawable.avatar_female_1, R.drawable.pvp_female_1);
		pvpIconMap.put(R.drawable.avatar_female_2, R.drawable.pvp_female_2);
		pvpIconMap.put(R.drawable.avatar_female_3, R.drawable.pvp_female_3);
		pvpIconMap.put(R.drawable.avatar_female_4, R.drawable.pvp_female_4);
		// The boss avatars appear here too, so pvpIconFor works for boss avatar ids as well as for
		// male and female ones.
		pvpIconMap.put(R.drawable.avatar_boss_1, R.drawable.pvp_boss_1);
		pvpIconMap.put(R.drawable.avatar_boss_2, R.drawable.pvp_boss_2);
		pvpIconMap.put(R.drawable.avatar_boss_3, R.drawable.pvp_boss_3);
		pvpIconMap.put(R.drawable.avatar_boss_4, R.drawable.pvp_boss_4);
		pvpIconMap.put(R.drawable.avatar_boss_5, R.drawable.pvp_boss_5);
		pvpIconMap.put(R.drawable.avatar_boss_6, R.drawable.pvp_boss_6);
		pvpIconMap.put(R.drawable.avatar_boss_7, R.drawable.pvp_boss_7);
		pvpIconMap.put(R.drawable.avatar_boss_8, R.drawable.pvp_boss_8);
		pvpIconMap.put(R.drawable.avatar_boss_9, R.drawable.pvp_boss_9);
		pvpIconMap.put(R.drawable.avatar_boss_10, R.drawable.pvp_boss_10);
		pvpIconMap.put(R.drawable.avatar_boss_11, R.drawable.pvp_boss_11);
		pvpIconMap.put(R.drawable.avatar_boss_12, R.drawable.pvp_boss_12);
		
		showIconMap.put(R.drawable.avatar_male_1, R.drawable.avatar_male_show1);
		showIconMap.put(R.drawable.avatar_male_2, R.drawable.avatar_male_show2);
		showIconMap.put(R.drawable.avatar_male_3, R.drawable.avatar_male_show3);
		showIconMap.put(R.drawable.avatar_male_4, R.drawable.avatar_male_show4);
		showIconMap.put(R.drawable.avatar_female_1, R.drawable.avatar_female_show1);
		showIconMap.put(R.drawable.avatar_female_2, R.drawable.avatar_female_show2);
		showIconMap.put(R.drawable.avatar_female_3, R.drawable.avatar_female_show3);
		showIconMap.put(R.drawable.avatar_female_4, R.drawable.avatar_female_show4);
		bossAvatarMap = new HashMap();
		bossAvatarMap.put(1, R.drawable.avatar_boss_1);
		bossAvatarMap.put(2, R.drawable.avatar_boss_2);
		bossAvatarMap.put(3, R.drawable.avatar_boss_3);
		bossAvatarMap.put(4, R.drawable.avatar_boss_4);
		bossAvatarMap.put(5, R.drawable.avatar_boss_5);
		bossAvatarMap.put(6, R.drawable.avatar_boss_6);
		bossAvatarMap.put(7, R.drawable.avatar_boss_7);
		bossAvatarMap.put(8, R.drawable.avatar_boss_8);
		bossAvatarMap.put(9, R.drawable.avatar_boss_9);
		bossAvatarMap.put(10, R.drawable.avatar_boss_10);
		bossAvatarMap.put(11, R.drawable.avatar_boss_11);
		bossAvatarMap.put(12, R.drawable.avatar_boss_12);
		
		bossPvpIconMap = new HashMap();
		bossPvpIconMap.put(1, R.drawable.pvp_boss_1);
		bossPvpIconMap.put(2, R.drawable.pvp_boss_2);
		bossPvpIconMap.put(3, R.drawable.pvp_boss_3);
		bossPvpIconMap.put(4, R.drawable.pvp_boss_4);
		bossPvpIconMap.put(5, R.drawable.pvp_boss_5);
		bossPvpIconMap.put(6, R.drawable.pvp_boss_6);
		bossPvpIconMap.put(7, R.drawable.pvp_boss_7);
		bossPvpIconMap.put(8, R.drawable.pvp_boss_8);
		bossPvpIconMap.put(9, R.drawable.pvp_boss_9);
		bossPvpIconMap.put(10, R.drawable.pvp_boss_10);
		bossPvpIconMap.put(11, R.drawable.pvp_boss_11);
		bossPvpIconMap.put(12, R.drawable.pvp_boss_12);

		
		bossIconMap = new HashMap();
		bossIconMap.put(1, R.drawable.boss_1);
		bossIconMap.put(2, R.drawable.boss_2);
		bossIconMap.put(3, R.drawable.boss_3);
		bossIconMap.put(4, R.drawable.boss_4);
		bossIconMap.put(5, R.drawable.boss_5);
		bossIconMap.put(6, R.drawable.boss_6);
		bossIconMap.put(7, R.drawable.boss_7);
		bossIconMap.put(8, R.drawable.boss_8);
		bossIconMap.put(9, R.drawable.boss_9);
		bossIconMap.put(10, R.drawable.boss_10);
		bossIconMap.put(11, R.drawable.boss_11);
		bossIconMap.put(12, R.drawable.boss_12);
	}

	/**
	 * Boxes id and reads pvpIconMap. An id with no entry, such as a show drawable id, yields
	 * pvp_boss_1.
	 */
	public static int pvpIconFor(int id) {
		Integer iconId = (Integer) AvatarResources.pvpIconMap.get(id);
		// The null check is needed because unboxing a missing Integer would throw
		// NullPointerException.
		return iconId == null ? R.drawable.pvp_boss_1 : iconId;
	}

	/**
	 * Reads showIconMap; since boss avatars are absent there,
	 * showIconFor(R.drawable.avatar_boss_5) falls back to avatar_male_show1.
	 */
	public static int showIconFor(int id) {
		Integer iconId = (Integer) AvatarResources.showIconMap.get(id);
		return iconId == null ? R.drawable.avatar_male_show1 : iconId;
	}

}
