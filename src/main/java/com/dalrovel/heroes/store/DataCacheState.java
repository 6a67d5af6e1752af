package com.dalrovel.heroes.store;

import java.util.ArrayList;
import java.util.HashMap;

public final class DataCacheState {

	public static HashMap itemMap;
	public static ArrayList items;
	
	/**
	 * Reports empty when either structure is null or has no entries, so a list without its map
	 * counts as empty too.
	 */
	public static boolean isCacheEmpty(){
		return items == null || items.size() == 0 || itemMap == null || itemMap.size() == 0;
	}
}
