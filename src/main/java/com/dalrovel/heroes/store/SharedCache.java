package com.dalrovel.heroes.store;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shared list and map with no setup here; both stay null until set elsewhere.
 */
public final class SharedCache {
	public static ArrayList cacheList;
	public static HashMap cacheMap;
}
