/*
 * General yes/no dialog: it shows a message from a string resource, labels the buttons from
 * resource ids and hands the callback to ConfirmButtonListener. The constructor adds the dialog to
 * the window itself, so creating one is enough to show it.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.base.UponTextView;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

public final class ConfirmYesNoView extends BaseDialogView {

	Button yesButton;
	Button noButton;
	LinearLayout contentsLayout;
	YesNoCallback callback;

	public ConfirmYesNoView(Context context,
	    int confirmMassage,
	    int yes,
	    int no,
	    YesNoCallback callback) {
		super(R.layout.confirm_yes_or_no_view, context);

		yesButton = (Button) findViewById(R.id.yes_btn);
		noButton = (Button) findViewById(R.id.no_btn);
		contentsLayout = (LinearLayout) findViewById(R.id.contents_layout);

		LinearLayout.LayoutParams params;

		// add message in dialog
		TextView uponTv = new UponTextView(context);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// confirmMassage is a string resource id, which setText(int) resolves.
		uponTv.setText(confirmMassage);
		uponTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		uponTv.setTextColor(Color.parseColor("#4E4A47"));
		params.gravity = Gravity.CENTER;
		contentsLayout.addView(uponTv, params);

		this.callback = callback;

		ConfirmButtonListener listener = new ConfirmButtonListener(this);
		yesButton.setOnClickListener(listener);
		yesButton.setText(yes);

		// A no label of 0 or less hides the no button, leaving a single-button notice.
		if (no > 0) {
			if (noButton != null) {
				noButton.setOnClickListener(listener);
				noButton.setText(no);
			}
		} else {
			if (noButton != null) {
				noButton.setVisibility(View.GONE);
			}
		}
		// Adding the dialog to the window last means it appears fully built.
		ViewUtils.addToWindow(this);

	}
}
