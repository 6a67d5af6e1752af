/*
 * Confirmation popup for attacking one harbor island. It shows the owner's avatar, name, attack
 * and defence values and the coin cost. Both of its buttons share a HarborAttackClickListener. The
 * view adds itself to the window on construction, consumes all touches, and closes on the back
 * key.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.HarborIsland;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * The click listener and the attack callback read harborItem and the context from this view after
 * it has been removed.
 */
public final class HarborConfirmView extends RelativeLayout {
	ImageView avatarImage;

	TextView nameText;

	TextView attackValueText;

	TextView defenseValueText;

	TextView coinCountText;

	Button attackButton;

	Button cancelButton;

	/**
	 * Set once in the constructor; its attackCost is both shown here and charged by
	 * HarborAttackCallback.
	 */
	HarborIsland harborItem;

	/**
	 * Numbers are shown as plain strings, for example an attack cost of 120 displays as "120".
	 */
	public HarborConfirmView(Context context, HarborIsland harborItem) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.harbor_confirm_view, this, true);

		this.avatarImage = ((ImageView) findViewById(R.id.avatar_img));
		this.nameText = ((TextView) findViewById(R.id.name));
		this.attackValueText = ((TextView) findViewById(R.id.atk_value));
		this.defenseValueText = ((TextView) findViewById(R.id.def_value));
		this.coinCountText = ((TextView) findViewById(R.id.coin_count));
		this.attackButton = ((Button) findViewById(R.id.attack_btn));
		this.cancelButton = ((Button) findViewById(R.id.cancel_btn));
		this.harborItem = harborItem;

		this.avatarImage.setImageResource(harborItem.avatarId);

		this.nameText.setText(harborItem.ownerName);

		this.attackValueText.setText(String.valueOf(harborItem.attackValue));

		this.defenseValueText.setText(String.valueOf(harborItem.defenseValue));

		this.coinCountText.setText(String.valueOf(harborItem.attackCost));

		// Focus is requested so the back key reaches onKeyDown.
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);

		// A single listener tells the two buttons apart by view id.
		HarborAttackClickListener listener = new HarborAttackClickListener(this);

		this.attackButton.setOnClickListener(listener);
		this.cancelButton.setOnClickListener(listener);

		// Runs last, after all views are filled and the listeners are attached.
		ViewUtils.addToWindow(this);
	}

	/**
	 * Key code 4 is the back key; it removes the popup without sending anything and is consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == 4) {
			ViewUtils.removeFromParent(this);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Returning true consumes every touch, so taps never reach views beneath the popup.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
