package com.dalrovel.heroes.store;

import android.util.Log;

import com.dalrovel.heroes.data.MessageRecord;
import com.dalrovel.heroes.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MessageStore {
	public static ArrayList allMessageIds;
	public static ArrayList commentMessageIds;
	public static ArrayList attackMessageIds;
	public static ArrayList noticeMessageIds;

	public static HashMap messagesById;

	/**
	 * Removes the message from the full list and the id map, then from the one sub-list picked by
	 * its type.
	 */
	public final static void removeMessage(MessageRecord message) {
		// Any failure, such as a null message or map, is logged, and the rest of the removal is
		// skipped.
		try {
			// removeValue returns the list to keep, so each result is stored back into its field.
			MessageStore.allMessageIds = ListUtils.removeValue(
					allMessageIds, message.id);
			MessageStore.messagesById.remove(message.id);
			switch (message.type) {
			// Types 7, 8 and 5 all share the attack list; other values outside 2 and 9
			// touch no sub-list.
			case 7:
			case 8:
			case 5:
				MessageStore.attackMessageIds = ListUtils.removeValue(
						attackMessageIds, message.id);
				break;
			case 2:
				MessageStore.commentMessageIds = ListUtils.removeValue(
						commentMessageIds, message.id);
				break;
			case 9:
				MessageStore.noticeMessageIds = ListUtils.removeValue(
						noticeMessageIds, message.id);
				break;

			default:
				break;
			}
        } catch (Throwable ex) {
			// String.valueOf turns a null exception message into "null", so the log call still
			// gets text.
			Log.e("error", String.valueOf(ex.getMessage()));
		}
	}

}
