/*
 * Click handler for a quest row's skip button. With fewer gems than the quest's skipPrice it opens
 * the recharge prompt; otherwise it shows the loading indicator and sends the skip request with a
 * QuickFinishCallback, which deducts the price once rewards come back.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

final class QuickFinishListener extends SoundClickListener {
	
	///////////
	// CONTEXT
	///////////
	final QuestItemView owner;
		
	/////////////
   	// CONSTRUCT
   	/////////////
	QuickFinishListener(QuestItemView owner) {
		super();
		this.owner = owner;
	}
	
	/////////
	// LOGIC
	/////////
	@Override
	public final void onViewClicked(View v) {
	  // Equal gems suffice: a skipPrice of 5 with 5 gems sends the request.
	  if (GameConfig.state.gemCount < owner.quest.skipPrice)
	  {
	    new ConfirmGemlessRechargeView(
	    		R.string.confirm_gemless, owner.getContext());
	  }
	  else
	  {
	    MainActivity.instance.showLoading();

	    GameApi.getInstance().skipMission(owner.quest.id,
	      new QuickFinishCallback(this));
	  }
    }

}
