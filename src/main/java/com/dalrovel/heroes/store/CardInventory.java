package com.dalrovel.heroes.store;

import com.dalrovel.heroes.data.CardItem;
import com.dalrovel.heroes.data.PromptRecord;
import com.dalrovel.heroes.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class CardInventory {
	public static CardItem tempCard;
	public static CardItem primaryCard;
	public static CardItem secondaryCard;
	public static HashMap cardInventory;
	public static ArrayList emptyCardIds;

	public static HashMap propInventory;
	public static ArrayList emptyPropIds;

	public static CardItem getCard(int id) {
		CardItem item = null;
		if (cardInventory != null) {
			item = (CardItem) cardInventory.get(id);
		}
		return item;
	}

	/**
	 * Does nothing while emptyPropIds is null; the id is dropped from emptyPropIds once the item
	 * is missing or its priority would reach 0.
	 */
	public static void useProp(int id){
		if (emptyPropIds != null) {
			PromptRecord item = null;
			if (propInventory != null) {
				item = (PromptRecord) propInventory.get(id);
			}
			if (item == null) {
				emptyPropIds = (ArrayList) ListUtils.removeValue(
						emptyPropIds, id);
			} else if(item.priority-1 <= 0){
				emptyPropIds = (ArrayList) ListUtils.removeValue(
						emptyPropIds, id);
			}else{
				item.priority--;
				propInventory.put(item.promptId, item);
			}
		}
	}
	
	public static void addCard(CardItem card) {
		// New cards start at count 1; repeated adds only raise the count.
		CardItem existCard = getCard(card.id);
		if (existCard == null) {
			// Creates both card structures on first add; a null map with a non-null list would
			// still fail here.
			if (emptyCardIds == null) {
				initInventories();
			}
			emptyCardIds.add(card.id);
			card.count = 1;
			cardInventory.put(card.id, card);
		} else {
			adjustCardCount(card.id, 1);
		}
	}

	/**
	 * The prop structures are cleared here but initInventories never recreates them.
	 */
	public static void clearInventories() {
		emptyPropIds = null;
		propInventory = null;
		emptyCardIds = null;
		cardInventory = null;
	}

	public static void initInventories() {
		emptyCardIds = new ArrayList();
		cardInventory = new HashMap();
	}

	/**
	 * Negative offsets remove the card once its count would reach 0 or less, e.g. count 2 with
	 * offset -3 removes it.
	 */
	public static void adjustCardCount(int id, int offset) {
		if (cardInventory != null) {
			CardItem card = getCard(id);
			// An unknown id is still dropped from emptyCardIds to keep the list matching the map.
			if (card == null) {
				emptyCardIds = (ArrayList) ListUtils.removeValue(
						emptyCardIds, id);
			} else if (card.count + offset <= 0) {
				emptyCardIds = (ArrayList) ListUtils.removeValue(
						emptyCardIds, id);
				cardInventory.remove(id);
			} else {
				card.count += offset;
				cardInventory.put(card.id, card);
			}
		}
	}
}
