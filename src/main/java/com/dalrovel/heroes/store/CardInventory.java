/*
 * Keeps card and prop inventories as static shared state, each as a map from id to item plus a
 * separate id list that the mutators keep in step. addCard creates the card structures lazily
 * through initInventories. adjustCardCount and useProp lower counts and drop ids whose count would
 * reach zero. clearInventories nulls all four structures, so the next addCard starts from empty.
 */
package com.dalrovel.heroes.store;

import com.dalrovel.heroes.data.CardItem;
import com.dalrovel.heroes.data.PropRecord;
import com.dalrovel.heroes.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class CardInventory {
	public static CardItem equippedWeapon;
	public static CardItem equippedHelmet;
	public static CardItem equippedArmour;
	public static HashMap cardInventory;
	public static ArrayList cardIds;

	public static HashMap propInventory;
	public static ArrayList propIds;

	/**
	 * Returns null both when the card map has not been created and when the id is unknown.
	 */
	public static CardItem getCard(int id) {
		CardItem item = null;
		if (cardInventory != null) {
			item = (CardItem) cardInventory.get(id);
		}
		return item;
	}

	/**
	 * Does nothing while propIds is null; the id is dropped from propIds once the item
	 * is missing or its count would reach 0.
	 */
	public static void useProp(int id){
		if (propIds != null) {
			PropRecord item = null;
			if (propInventory != null) {
				item = (PropRecord) propInventory.get(id);
			}
			if (item == null) {
				propIds = ListUtils.removeValue(
						propIds, id);
			} else if(item.count-1 <= 0){
				propIds = ListUtils.removeValue(
						propIds, id);
			}else{
				// A prop with count 3 drops to 2 here; with count 1, 1-1 is 0, so the branch above
				// removes its id instead.
				item.count--;
				propInventory.put(item.id, item);
			}
		}
	}
	
	public static void addCard(CardItem card) {
		CardItem existCard = getCard(card.id);
		if (existCard == null) {
			if (cardIds == null) {
				initInventories();
			}
			cardIds.add(card.id);
			// Whatever count the incoming card carries is replaced with 1, so a first add always
			// means one copy; a repeat add goes through adjustCardCount with +1.
			card.count = 1;
			cardInventory.put(card.id, card);
		} else {
			adjustCardCount(card.id, 1);
		}
	}

	public static void clearInventories() {
		propIds = null;
		propInventory = null;
		cardIds = null;
		cardInventory = null;
	}

	/**
	 * Creates only the card list and map; the prop structures are left untouched.
	 */
	public static void initInventories() {
		cardIds = new ArrayList();
		cardInventory = new HashMap();
	}

	/**
	 * offset may be negative. A card with count 2 and offset -2 reaches 0 and is removed from both
	 * the list and the map, while offset -1 leaves it at count 1.
	 */
	public static void adjustCardCount(int id, int offset) {
		if (cardInventory != null) {
			CardItem card = getCard(id);
			// An unknown id is still dropped from cardIds to keep the list matching the map.
			if (card == null) {
				cardIds = ListUtils.removeValue(
						cardIds, id);
			} else if (card.count + offset <= 0) {
				cardIds = ListUtils.removeValue(
						cardIds, id);
				cardInventory.remove(id);
			} else {
				card.count += offset;
				cardInventory.put(card.id, card);
			}
		}
	}
}
