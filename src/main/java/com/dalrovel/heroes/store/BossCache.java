/*
 * Shares a static boss map and id list; isCacheEmpty is true when either is null or empty.
 */
package com.dalrovel.heroes.store;

import java.util.ArrayList;
import java.util.HashMap;

public final class BossCache {

	public static HashMap bossesById;
	public static ArrayList bossIds;
	
	public static boolean isCacheEmpty(){
		return bossIds == null || bossIds.size() == 0 || bossesById == null || bossesById.size() == 0;
	}
}
