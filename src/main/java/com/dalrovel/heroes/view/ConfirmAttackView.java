package com.dalrovel.heroes.view;

import android.view.MotionEvent;
import android.widget.Button;

import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * Dialog offering a challenge or a servant catch against a target; targetId is sent to the
 * server as the target id.
 */
public final class ConfirmAttackView extends BaseDialogView {

	String tag = "ConfirmAttackView";
	Button challengeButton;
	Button catchServantButton;

	int targetId = 61;

	public ConfirmAttackView(int target) {
		super(R.layout.confirm_attack_view, MainActivity.instance);
		targetId = target;
		challengeButton = (Button) findViewById(R.id.attack_challenge);
		catchServantButton = (Button) findViewById(R.id.attack_catchservant);

		// Clickable so touches on the dialog are consumed rather than passed through.
		setClickable(true);

		ConfirmAttackClickListener listener = new ConfirmAttackClickListener(this);
		challengeButton.setOnClickListener(listener);
		catchServantButton.setOnClickListener(listener);
	}

	/**
	 * A touch outside the buttons closes the dialog.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		ViewUtils.removeFromParent(this);
		return true;
	}
}
