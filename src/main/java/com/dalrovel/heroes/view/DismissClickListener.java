/*
 * Closes the welcome tip when tapped and then asks MainActivity to refill stamina.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.util.ViewUtils;

final class DismissClickListener extends SoundClickListener {

	final WelcomeTipView owner;

	DismissClickListener(WelcomeTipView welcomeTipView) {
		this.owner = welcomeTipView;
	}

	@Override
	public void onViewClicked(View v) {
		ViewUtils.removeFromParent(owner);
		// This runs after removal, so the refill happens once the tip is gone.
		MainActivity.instance.refillStamina();
	}
}
