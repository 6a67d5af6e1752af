/*
 * Shows the comment list for one player inside a container that swaps between a loading view, a
 * status message and the list. The constructor puts the loading view in place and asks GameApi for
 * the comments through a CommentListCallback. showComments then either fills the list or picks an
 * empty-state text, and addComment inserts a newly posted comment. The comments list, the adapter
 * and listView are shared state: the adapter is built over comments, so later inserts only need a
 * notify.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.IndexedListAdapter;
import com.dalrovel.heroes.data.CommentRecord;

import java.util.ArrayList;

public final class CommentsView extends RelativeLayout {
	/**
	 * Raw list handed to IndexedListAdapter; it stays null until comments arrive or the first one
	 * is added.
	 */
	public ArrayList comments;
	ListView listView;
	IndexedListAdapter adapter;
	Button sendButton;
	EditText contentInput;
	
	FrameLayout listContainer;
	LoadingView loadingView;
	TipDialogView statusView;
	
	int targetId;
	String text;

	public CommentsView(Context context, int targetPlayerId) {
		super(context);
		((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.comments_view, this, true);
		
		listView = (ListView)findViewById(R.id.comment_list_view);
		listContainer = (FrameLayout)findViewById(R.id.comment_list_flayout);
		
		contentInput = (EditText)findViewById(R.id.comment_content);
		sendButton = (Button)findViewById(R.id.comment_btn);
		sendButton.setOnClickListener(new CommentSubmitListener(this));
		
		targetId = targetPlayerId;
		
		if(loadingView == null)
			loadingView = new LoadingView(getContext());
		
		// Adding a view that already has a parent throws, so each swap into listContainer first
		// checks getParent and then clears whichever placeholder was showing.
		if(loadingView.getParent() == null){
			listContainer.removeAllViews();
			listContainer.addView(loadingView);
		}
		
		GameApi.getInstance().getCommentList(targetId, new CommentListCallback(this));
	}
	
	public final void showComments(){
		if(comments == null || comments.size() == 0){
			// The empty-state text depends on whose comments these are. The local player's own id
			// selects the self message; otherwise the gender in the stats loaded by
			// OtherStatsDialog picks a variant, with 1 choosing the she resource.
			if(targetId == MainActivity.instance.getPlayId())
				showStatus(R.string.no_data_status_comments);
			else
				try {
					if(MainActivity.instance.otherStatsDialog.otherStats.stats.gender == 1)
						showStatus(R.string.no_data_other_comments_she);
					else
						showStatus(R.string.no_data_other_comments_he);
				} catch (Throwable never) {
					showStatus(R.string.no_data_other_comments_he);
				}
		}
		else{
			adapter = new IndexedListAdapter(comments, targetId);
			listView.setAdapter(adapter);
			if(listView.getParent() == null){
				listContainer.removeAllViews();
				listContainer.addView(listView);
			}
		}
	}
	
	public final void showStatus(int resourceId){
		if(statusView == null)
			statusView = new TipDialogView(getContext(), resourceId);
		else
			statusView.setContent(resourceId);
		
		if(statusView.getParent() == null){
			listContainer.removeAllViews();
			listContainer.addView(statusView);
		}
	}
	
	public final void addComment(CommentRecord comment){
		if(comments == null){
			comments = new ArrayList();
			comments.add(comment);
			adapter = new IndexedListAdapter(comments, targetId);
			listView.setAdapter(adapter);
			if(listView.getParent() == null){
				listContainer.removeAllViews();
				listContainer.addView(listView);
			}
		}
		else{
			// The newest comment goes to index 0, so it appears at the top once the adapter is
			// notified.
			comments.add(0, comment);
			adapter.notifyDataSetChanged();
		}
	}
}
