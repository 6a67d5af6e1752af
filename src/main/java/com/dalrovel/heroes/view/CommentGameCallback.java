package com.dalrovel.heroes.view;

import android.content.Context;

import com.dalrovel.base.retry.ConnectErrorHandler;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * Response handler for the comment-game request; once connected it removes questsDialog from its
 * parent.
 */
final class CommentGameCallback extends ConnectErrorHandler {
	
	///////////
	// CONTEXT
	///////////
	final QuestItemView owner;
	
	/////////////
   	// CONSTRUCT
   	/////////////
	CommentGameCallback(QuestItemView owner, Context ctx) {
		super(ctx);
		this.owner = owner;
	}
	
	/////////
   	// LOGIC
   	/////////
	@Override
	public final void onConnected() {
		// Closes the whole quests dialog, not just the item view that owns this callback.
		ViewUtils.removeFromParent(MainActivity.instance.questsDialog);
	}

}
