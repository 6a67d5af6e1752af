package com.dalrovel.heroes.store;

import android.util.Log;

import com.dalrovel.heroes.data.NoteRecord;
import com.dalrovel.heroes.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemRemover {
	public static ArrayList allItems;
	public static ArrayList ownedItems;
	public static ArrayList lockedItems;
	public static ArrayList equippedItems;

	public static HashMap itemsById;

	/**
	 * Removes the item from the full list and the id map, then from the one sub-list picked by
	 * endDay.
	 */
	public final static void removeItemUpdate(NoteRecord item) {
		try {
			ItemRemover.allItems = ListUtils.removeValue(
					allItems, item.noteId);
			ItemRemover.itemsById.remove(item.noteId);
			switch (item.endDay) {
			// endDay values 7, 8 and 5 all share the locked list; other values outside 2 and 9
			// touch no sub-list.
			case 7:
			case 8:
			case 5:
				ItemRemover.lockedItems = ListUtils.removeValue(
						lockedItems, item.noteId);
				break;
			case 2:
				ItemRemover.ownedItems = ListUtils.removeValue(
						ownedItems, item.noteId);
				break;
			case 9:
				ItemRemover.equippedItems = ListUtils.removeValue(
						equippedItems, item.noteId);
				break;

			default:
				break;
			}
        } catch (Throwable ex) {
			Log.e("error", String.valueOf(ex.getMessage()));
		}
	}

}
