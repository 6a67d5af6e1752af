/*
 * One row of a comment list: it inflates the row layout and binds a CommentRecord's text, time and
 * author, and setComment rebinds the same row to another record. The reply button appears only
 * when the list belongs to the current player and someone else wrote the comment; tapping it opens
 * that author's stats through CommentReplyClickListener.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CommentRecord;

public final class CommentItemView extends RelativeLayout {

	TextView contentView;
	TextView timeView;
	TextView pubNameView;
	Button replyButton;
	CommentRecord comment;
	int userId;

	public CommentItemView(Context context, CommentRecord recycleComment, int uId) {
		super(context);
		comment = recycleComment;
		userId = uId;
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.comment_item, this, true);

		contentView = (TextView) findViewById(R.id.comment_content);
		timeView = (TextView) findViewById(R.id.comment_time);
		pubNameView = (TextView) findViewById(R.id.comment_pubname);
		replyButton = (Button) findViewById(R.id.comment_reply_btn);

		refreshView();

	}

	private void refreshView() {
		contentView.setText(comment.content);
		timeView.setText(comment.time);
		pubNameView.setText(" By " + comment.authorName);
		// userId is the owner of the list being shown.
		if (userId == MainActivity.instance.getPlayId()) {
			// Own comments get no reply button, e.g. with userId 7 a comment by author 7 hides it,
			// while one by author 9 shows it.
			if (comment.authorId != userId) {
				replyButton.setVisibility(View.VISIBLE);
				replyButton.setOnClickListener(new CommentReplyClickListener(this));
			} else {
				replyButton.setVisibility(View.INVISIBLE);
			}
		} else {
			replyButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Rebinding updates the text and the reply button for the new comment.
	 */
	public final void setComment(CommentRecord recycleComment) {
		comment = recycleComment;
		refreshView();
	}
}
