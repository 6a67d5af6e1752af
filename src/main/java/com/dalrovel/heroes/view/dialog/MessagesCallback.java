/*
 * Parses the messages response into the static MessageStore and then asks MessageDialog to display
 * it. Each message is stored once by id in messagesById and allMessageIds. Its type also routes
 * the id to the comment, attack or notice list used by the dialog's tabs. Any response code other
 * than 200 shows the common error.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.MessageRecord;
import com.dalrovel.heroes.store.MessageStore;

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
					MessageRecord message;
					
					// All the collections are created together, and only when the store is empty,
					// so a later load adds to the existing lists.
					if(MessageStore.messagesById == null){
						MessageStore.messagesById = new HashMap();
						MessageStore.allMessageIds = new ArrayList();
						MessageStore.attackMessageIds = new ArrayList();
						MessageStore.commentMessageIds = new ArrayList();
						MessageStore.noticeMessageIds = new ArrayList();
					}
					
					for (int i = 0; i < messages.length(); i++) {
						// getInt and getString throw when a field is missing. A malformed entry is
						// therefore skipped here without storing anything, and the rest of the
						// array is still read.
						try {
							messageBody = messages.getJSONObject(i);
							message = new MessageRecord();
							message.id = messageBody.getInt("id");
							message.time = messageBody.getString("time");
							message.type = messageBody.getInt("type");
							message.content = messageBody.getString("content");
							message.proId = messageBody.getInt("proId");
							
							// Ids already present are ignored, so loading the same messages twice
							// does not duplicate them; contains compares the boxed id by value.
							if(!MessageStore.allMessageIds.contains(message.id)){
								MessageStore.messagesById.put(message.id, message);
								MessageStore.allMessageIds.add(message.id);
								
								// Types 5, 7 and 8 all go to the attack list; a type not listed
								// here stays only in the all list.
								switch (message.type) {
								case 2:
									//comment
									MessageStore.commentMessageIds.add(message.id);
									break;
									
								case 5:
								case 7:
								case 8:
									MessageStore.attackMessageIds.add(message.id);
									break;
									
								case 9:
									MessageStore.noticeMessageIds.add(message.id);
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
			// Reached for any 200 response, even one with no body or no messages; showMessages
			// then shows the no-data text if the store is still empty.
			dialog.showMessages();
		}
		else
			dialog.showMessage(R.string.common_error);
	}
}
