/*
 * Handles the reply to QuickFinishListener's skip request. A non-200 code shows an error toast and
 * hides loading; otherwise it parses the rewards. If they parse, it closes the inventory when
 * equipment or consumables were given, takes skipPrice off the local gem count and shows the
 * rewards dialog. The quest list reloads on every 200 reply, even when parsing fails.
 */
package com.dalrovel.heroes.view;

import android.util.Log;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.Rewards;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.util.ViewUtils;

final class QuickFinishCallback extends BaseApiRequestDelegate {
	
	///////////
	// CONTEXT
	///////////
	final QuickFinishListener owner;
		
	/////////////
   	// CONSTRUCT
   	/////////////
	QuickFinishCallback(QuickFinishListener owner) {
		super();
		this.owner = owner;
	}
	
	//////////
	// HANDLE
	//////////
	@Override
	public final void handleResponse() {
	  if (code != 200) {
	    ViewUtils.showToast(R.string.common_error, owner.owner.getContext());
	    MainActivity.instance.hideLoading();
	    return;
	  }
	  Rewards rewardsInfo = ResponseParser.parseRewards(body);

	  MainActivity.instance.hideLoading();
	  if (rewardsInfo == null) {
	      Log.e(QuestItemView.TAG, " rewardsInfo is null ");
	  } else {
		  final boolean hasGuildReward = (rewardsInfo.equipCount > 0 || 
		  		rewardsInfo.consumableCount > 0);
		  if (hasGuildReward) {
		  	MainActivity.instance.closePackageDialog();
		  } 
		  
		  // Gems are deducted only in this branch, after rewards parse, so a 200 reply without
		  // readable rewards leaves the local count unchanged.
		  GameConfig.state.gemCount -= owner.owner.quest.skipPrice;
		  com.flurry.android.c.a("SKIP_QUEST");
		  
		  ViewUtils.addToWindow(
			new RewardsDialog(owner.owner.getContext(), rewardsInfo, null));
	  }
	  
	  MainActivity.instance.questsDialog.loadQuests();
    }

}
