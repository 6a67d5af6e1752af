/*
 * Message inbox dialog whose content area switches between a loading view, a no-data message and a
 * list of message ids shown by IdMapAdapter. The constructor builds the tab bar, connects the
 * feedback button and requests messages. MessagesCallback fills MessageStore and calls
 * showMessages, and each tab change then swaps the adapter's id list. All message data lives in
 * static MessageStore fields that onClose resets.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.IdMapAdapter;
import com.dalrovel.heroes.store.MessageStore;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.TabSelectListener;

/**
 * Message inbox with four tabs (ids 1..4) filtering lists held in MessageStore.
 */
public final class MessageDialog extends BaseDialog implements TabSelectListener{
	public LinearLayout tabLayout;
	ListView messageListView;
	IdMapAdapter messageAdapter;
	TabBar tabBar;
	Button feedbackButton;

	public MessageDialog(Context context) {
		super(R.layout.dialog_message_view, context);
		tabLayout = (LinearLayout)findViewById(R.id.dialog_tab_rlayout);
		DensityUtils.dpToPx(context, 2);
		tabBar = new TabBar(new int[]{R.string.tab_message_all,
				R.string.tab_message_attack,
				R.string.tab_message_comments,
				R.string.tab_message_notice},
				new int[]{1, 2, 3, 4}, 
				1, tabLayout, this, new int[]{R.drawable.tab_quarter_1, R.drawable.tab_quarter_2});
		messageListView = (ListView)findViewById(R.id.message_listview);
		feedbackButton = (Button) findViewById(R.id.feedback);
		feedbackButton.setOnClickListener(new FeedbackClickListener(this));
		showLoadingView();		
		// The loading view stays in place until MessagesCallback calls showMessages or
		// showMessage.
		GameApi.getInstance().getMessages(new MessagesCallback(this));
	}
	
	public final void showMessages(){		
		// messagesById being empty means nothing was loaded, regardless of the per-tab lists.
		if(MessageStore.messagesById == null || (MessageStore.messagesById != null && MessageStore.messagesById.size() == 0))
			showMessage(R.string.no_data_message);
		else{
			// The adapter is created once over allMessageIds; later calls only notify it, so a
			// repeated load that appends new ids shows them without rebuilding.
			if(messageAdapter == null){
				messageAdapter = new IdMapAdapter(MessageStore.allMessageIds);
				messageListView.setAdapter(messageAdapter);
			}
			else
				messageAdapter.notifyDataSetChanged();
			
			if(messageListView.getParent() == null){
				contentContainer.removeAllViews();
				contentContainer.addView(messageListView);
			}			
		}
	}

	/**
	 * Tabs 2-4 map to attackMessageIds, commentMessageIds and noticeMessageIds as filled by MessagesCallback. If
	 * the adapter is still null (no messages loaded), selecting a tab with data would fail.
	 */
	public final void onTabSelected(int tabId) {
		tabBar.selectTab(tabId);
		
		switch (tabId) {
		case 1:
			// Every tab follows the same pattern. A non-empty id list is handed to the adapter and
			// the list view is attached if needed, while a null or empty list shows the no-data
			// message; for example, selecting tab 4 with no notices replaces the list with that
			// message.
			if(MessageStore.allMessageIds != null && MessageStore.allMessageIds.size() != 0){
				messageAdapter.setItems(MessageStore.allMessageIds);
				if(messageListView.getParent() == null){
					contentContainer.removeAllViews();
					contentContainer.addView(messageListView);
				}
			}		
			else
				showMessage(R.string.no_data_message);
			break;
			
		case 2:
			if(MessageStore.attackMessageIds != null && MessageStore.attackMessageIds.size() != 0){
				messageAdapter.setItems(MessageStore.attackMessageIds);
				if(messageListView.getParent() == null){
					contentContainer.removeAllViews();
					contentContainer.addView(messageListView);
				}
			}		
			else
				showMessage(R.string.no_data_message);
			break;
		case 3:
			if(MessageStore.commentMessageIds != null && MessageStore.commentMessageIds.size() != 0){
				messageAdapter.setItems(MessageStore.commentMessageIds);
				messageAdapter.notifyDataSetChanged();
				messageListView.postInvalidate();
				if(messageListView.getParent() == null){
					contentContainer.removeAllViews();
					contentContainer.addView(messageListView);
				}
			}
			else
				showMessage(R.string.no_data_message);
			break;
		case 4:
			if(MessageStore.noticeMessageIds != null && MessageStore.noticeMessageIds.size() != 0){
				messageAdapter.setItems(MessageStore.noticeMessageIds);
				if(messageListView.getParent() == null){
					contentContainer.removeAllViews();
					contentContainer.addView(messageListView);
				}
			}
			else
				showMessage(R.string.no_data_message);
			break;
		}
	}

	public final void onClose() {
		MainActivity.instance.messageDialog = null;
		// Nulling messagesById makes the next MessagesCallback create fresh collections, so a
		// reopened dialog starts from an empty store.
		MessageStore.messagesById = null;
		MessageStore.allMessageIds = null;
		MessageStore.attackMessageIds = null;
		MessageStore.commentMessageIds = null;
		MessageStore.noticeMessageIds = null;
	}

	public final void refreshContent() {
		//do nothing
	}
	
	public final void refreshSelectedTab(){
		// Reapplies the filter of the tab currently selected in tabBar, reading the MessageStore
		// lists again.
		onTabSelected(tabBar.selectedTab);
	}
}
