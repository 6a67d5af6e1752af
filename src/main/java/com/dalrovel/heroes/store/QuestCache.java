package com.dalrovel.heroes.store;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The quests of the quest dialog: their ids in order and the quests by id; both stay null until
 * the quest list is loaded.
 */
public final class QuestCache {
	/**
	 * questIds sets the display order; questsById only looks quests up.
	 */
	public static ArrayList questIds;
	public static HashMap questsById;
}
