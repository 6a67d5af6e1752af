/*
 * Builds and shows a dialog offering three choices when the player lacks the currency for an
 * action: yes, free and no. The constructor inflates the layout and adds a centered message line
 * for the given string resource. It routes all three buttons to one shared
 * ConfirmRechargeClickListener, then attaches the dialog to the window, so constructing it is
 * enough to display it.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.base.UponTextView;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

public final class ConfirmGemlessRechargeView extends BaseDialogView
{
	Button					yesButton;

	Button					freeButton;

	Button					noButton;

	LinearLayout			contentsLayout;

	/**
	 * messageId must be a string resource, since it goes to setText(int);
	 * HarborAttackClickListener passes confirm_coinless_buy here.
	 */
	public ConfirmGemlessRechargeView(int messageId, Context context)
	{
		super(R.layout.confirm_gemless_recharge_view, context);

		this.yesButton = ((Button)(findViewById(R.id.yes_btn)));
		this.freeButton = ((Button)(findViewById(R.id.free_btn)));
		this.noButton = ((Button)(findViewById(R.id.no_btn)));
		this.contentsLayout = ((LinearLayout)(findViewById(R.id.contents_layout)));

		// The message view is built in code rather than taken from the layout, so the text can
		// vary per caller. It is sized 16sp (unit 2) and centered (gravity 17) inside a
		// wrap_content box (-2).
		TextView messageView = new UponTextView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
		messageView.setText(messageId);
		messageView.setTextSize(2, 16.0F);
		messageView.setTextColor(Color.parseColor("#4E4A47"));
		lp.gravity = 17;
		this.contentsLayout.addView(messageView, lp);

		// One listener serves all three buttons; it tells them apart by view id and closes this
		// dialog after any of them.
		ConfirmRechargeClickListener listener = 
			new ConfirmRechargeClickListener(this);

		this.yesButton.setOnClickListener(listener);
		this.freeButton.setOnClickListener(listener);
		this.noButton.setOnClickListener(listener);

		// Runs last, after every view and listener is set up, so the dialog appears fully bound.
		ViewUtils.addToWindow(this);
	}
}
