/*
 * Opens the stats dialog of the tapped comment's author, passing the author name, the author id
 * and the value 2.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;

final class CommentReplyClickListener extends SoundClickListener {
	final CommentItemView owner;

	CommentReplyClickListener(CommentItemView commentItemView) {
		owner = commentItemView;
	}

	@Override
	public void onViewClicked(View v) {
		MainActivity.instance.showOtherStatsDialog(owner.comment.authorName, owner.comment.authorId, 2);
	}
}
