/*
 * Click handler for a locked slot's buy button. With fewer gems than GameConfig.servantSlotPrice
 * it opens the recharge prompt; otherwise it shows the loading indicator and sends the unlock
 * request with a BuyServantCallback, which hides the indicator when the reply arrives.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

final class BuyServantListener extends SoundClickListener {
	
	///////////
   	// CONTEXT
   	///////////
	final LockedServantView owner;
	
  	//////////////
   	// CONSTRUCTS
   	//////////////
	BuyServantListener(LockedServantView owner) {
		super();
		this.owner = owner;
	}
	
  	//////////
  	// LOGIC
  	//////////
	@Override
	public final void onViewClicked(View v) {
		// Equal gems are enough: at a price of 50, 50 gems buy the slot and 49 open the prompt.
		if (GameConfig.state.gemCount < GameConfig.servantSlotPrice) {
			new ConfirmGemlessRechargeView(
            		R.string.confirm_gemless, owner.getContext());
			primary = false;
		} else {
			primary = true;
			MainActivity.instance.showLoading();
		    GameApi.getInstance().openLockedSlaves(
		    		new BuyServantCallback(this));
		}
	}

}
