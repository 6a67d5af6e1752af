package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.NoteRecord;
import com.dalrovel.heroes.store.ItemRemover;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MessagesCallback extends BaseApiRequestDelegate {
	private final MessageDialog dialog;

	MessagesCallback(MessageDialog dialog) {
		this.dialog = dialog;
	}

	public final void handleResponse() {
		if(code == 200){
			if(body != null){
				JSONArray messages = body.optJSONArray("messages");
				if(messages != null && messages.length() != 0){
					JSONObject messageBody;
					NoteRecord message;
					
					// Lists are created once and kept across responses until MessageDialog.onClose
					// clears them.
					if(ItemRemover.itemsById == null){
						ItemRemover.itemsById = new HashMap();
						ItemRemover.allItems = new ArrayList();
						ItemRemover.lockedItems = new ArrayList();
						ItemRemover.ownedItems = new ArrayList();
						ItemRemover.equippedItems = new ArrayList();
					}
					
					for (int i = 0; i < messages.length(); i++) {
						try {
							messageBody = messages.getJSONObject(i);
							message = new NoteRecord();
							// Field mapping: time goes to title, type to endDay, proId to
							// startDay.
							message.noteId = messageBody.getInt("id");
							message.title = messageBody.getString("time");
							message.endDay = messageBody.getInt("type");
							message.body = messageBody.getString("content");
							message.startDay = messageBody.getInt("proId");
							
							// Skips ids already seen, so a repeated response does not duplicate
							// entries.
							if(!ItemRemover.allItems.contains(message.noteId)){
								ItemRemover.itemsById.put(message.noteId, message);
								ItemRemover.allItems.add(message.noteId);
								
								// Type 2 goes to the comments tab, 5/7/8 to the attack tab, 9 to
								// the notice tab; other types appear only under All.
								switch (message.endDay) {
								case 2:
									//comment
									ItemRemover.ownedItems.add(message.noteId);
									break;
									
								case 5:
								case 7:
								case 8:
									ItemRemover.lockedItems.add(message.noteId);
									break;
									
								case 9:
									ItemRemover.equippedItems.add(message.noteId);
									break;							

								default:
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Runs even when the body or list is empty, so the no-data message appears.
			dialog.showMessages();
		}
		else
			dialog.showMessage(R.string.common_error);
	}
}
