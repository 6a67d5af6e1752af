/*
 * Handles the three buttons of ConfirmGemlessRechargeView by view id. Yes opens the gem dialog,
 * free makes a fixed series of calls and logs one event, and no does nothing extra. The dialog is
 * removed after every click.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.flurry.android.c;
import com.tapjoy.e;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class ConfirmRechargeClickListener extends SoundClickListener
{
	final ConfirmGemlessRechargeView dialog;

	ConfirmRechargeClickListener(ConfirmGemlessRechargeView dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * Any id other than yes_btn or free_btn, such as no_btn, falls through to the removal.
	 */
	@Override
	public void onViewClicked(View v)
	{
		if (v.getId() == R.id.yes_btn)
		{
			MainActivity.instance.showGemDialog();
		} 
		else if(v.getId()==R.id.free_btn)
		{
			// These four calls run in this order and pass the player id as a string in the second
			// call; the event label follows them.
			e.a();

			e.a(String.valueOf(MainActivity.instance.getPlayId()));

			e.a();
			e.b();
			
			c.a("TAPJOY_money_less");
		}
		// Runs for every button, so the dialog never stays open after a choice.
		ViewUtils.removeFromParent(this.dialog);
	}
}
