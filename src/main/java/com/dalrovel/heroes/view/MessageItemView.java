/*
 * One row in the message list. setMessage fills the text and time and chooses which buttons to
 * show by message type. Both buttons share one ActionClickListener, which calls the static revenge
 * and reply helpers here. These helpers send an attack or a friend request answer through GameApi,
 * with callbacks that receive this row.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.MessageRecord;

/**
 * Inbox row. Its buttons depend on the message's type.
 */
public final class MessageItemView extends RelativeLayout {
	TextView contentText;

	TextView timeText;

	Button firstButton;

	Button secondButton;

	/**
	 * Null until setMessage runs; revenge and reply read message.id, so a row must be bound before
	 * its buttons are used.
	 */
	MessageRecord message;

	/**
	 * The buttons get their listener here, but their text and visibility are set only in
	 * setMessage.
	 */
	public MessageItemView(Context context) {
		super(context);

		LayoutInflater inflater = 
				(LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.message_item_view, this, true);

		this.contentText = ((TextView) findViewById(R.id.content));
		this.timeText = ((TextView) findViewById(R.id.time));
		this.firstButton = ((Button) findViewById(R.id.btn1));
		this.secondButton = ((Button) findViewById(R.id.btn2));

		// One listener handles both buttons for this row.
		ActionClickListener listener = new ActionClickListener(this);

		this.firstButton.setOnClickListener(listener);
		this.secondButton.setOnClickListener(listener);
	}

	/**
	 * Attacks the message's sender when attacks remain and GameConfig.attackReady is true. When
	 * attacks remain but attackReady is false, nothing happens.
	 */
	static void revenge(MessageItemView itemView) {
		// With no attacks left it offers a quick resume instead, handled by
		// MessageConfirmCallback.
		if (GameConfig.attackCount <= 0) {
			new ConfirmYesNoView(itemView.getContext(), R.string.tip_no_attack_count,
					R.string.btn_quickresume, R.string.btn_cancel,
					new MessageConfirmCallback(itemView));
		} else if (GameConfig.attackReady) {
			// attackReady is cleared before the request so a second tap cannot send another
			// attack; BattleStartCallback receives this row.
			MainActivity.instance.showLoading();
			GameConfig.attackReady = false;
			GameApi.getInstance().attackPlayer(MainActivity.instance.getPlayId(),
					itemView.message.id, 6, new BattleStartCallback(itemView));
		}
	}

	/**
	 * Unlike revenge, a reply is not guarded by attackReady.
	 */
	static void reply(MessageItemView itemView, boolean accept) {
		// Loading is shown before the request; FriendInviteCallback is passed the accept flag.
		MainActivity.instance.showLoading();
		GameApi.getInstance().respondFriendRequest(itemView.message.id, accept,
				new FriendInviteCallback(itemView, accept));
	}

	/**
	 * The content is parsed as HTML; the time string is shown as given.
	 */
	public void setMessage(MessageRecord message) {
		this.message = message;

		this.contentText.setText(Html.fromHtml(message.content));

		this.timeText.setText(message.time);

		// Example: a type 7 message shows Revenge on the second button and Delete on the first,
		// while type 2 shows only a View button.
		switch (message.type) {
		case 2:
			// INVISIBLE keeps the button's space in the layout, so rows line up whichever buttons
			// are shown.
			this.secondButton.setVisibility(INVISIBLE);
			this.firstButton.setVisibility(VISIBLE);
			this.firstButton.setText(R.string.btn_view);
			break;
		case 3:
			this.secondButton.setVisibility(VISIBLE);
			this.secondButton.setText(R.string.btn_accept);
			this.firstButton.setVisibility(VISIBLE);
			this.firstButton.setText(R.string.btn_refuse);
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			this.secondButton.setVisibility(VISIBLE);
			this.secondButton.setText(R.string.btn_revenge);
			this.firstButton.setVisibility(VISIBLE);
			this.firstButton.setText(R.string.btn_delete);
			break;
		// Any other type hides both buttons, leaving a row with text and time only.
		default:
			this.secondButton.setVisibility(INVISIBLE);
			this.firstButton.setVisibility(INVISIBLE);
		}
	}
}
