/*
 * Handles the reply to the start or confirm request sent by QuestButtonListener and picks its
 * branch from the quest's missionStatus when the reply arrives. A non-200 code shows an error
 * toast and hides loading. Status 1 moves the quest to 2, stores it in QuestCache and redraws the
 * buttons. Status 3 parses the rewards, shows them and reloads the quest list.
 */
package com.dalrovel.heroes.view;

import android.util.Log;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.QuestData;
import com.dalrovel.heroes.data.Rewards;
import com.dalrovel.heroes.store.QuestCache;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.util.ViewUtils;

final class QuestActionCallback extends BaseApiRequestDelegate {
	
	///////////
	// CONTEXT
	///////////
	final QuestItemView owner;
	
	/////////////
   	// CONSTRUCT
   	/////////////
	QuestActionCallback(QuestItemView owner) {
		super();
		this.owner = owner;
	}
	
	/////////
   	// LOGIC
   	/////////
	@Override
	public final void handleResponse() {
		if (code != 200) {
			ViewUtils.showToast(R.string.common_error, owner.getContext());
			MainActivity.instance.hideLoading();
			return;
		}
		final MainActivity gameCtx = MainActivity.instance;
		switch (owner.quest.missionStatus) {
		case 1: // mission start
	    	// Setting status 2 before updateButtons means the next tap on the button takes
	    	// QuestButtonListener's ongoing branch.
	    	owner.quest.missionStatus = 2;
	    	QuestData quest = owner.quest;
	    	// When questsById is null the cache is left as it is and only this row changes.
	    	if (QuestCache.questsById != null) {
	    		QuestCache.questsById.put(quest.id, quest);
	    	}
	    	owner.updateButtons();
	    	gameCtx.hideLoading();
	    	ViewUtils.showToast(R.string.stip_apt_quest_suc, owner.getContext());
	    	break;
		case 3: // mission finish
			// questsDialog reloads even when the rewards cannot be parsed.
			Rewards rewardsInfo = ResponseParser.parseRewards(body);

			gameCtx.hideLoading();
			if (rewardsInfo == null) {
				Log.e(QuestItemView.TAG, " rewardsInfo is null ");
	        } else {
				final boolean hasGuildReward = (rewardsInfo.equipCount > 0 ||
						rewardsInfo.consumableCount > 0);
				// Equipment or consumables above zero close the inventory (packageDialog) first.
				if (hasGuildReward) {
					gameCtx.closePackageDialog();
				}
				
				ViewUtils.addToWindow(
						new RewardsDialog(owner.getContext(), rewardsInfo, null));
			}
			
			gameCtx.questsDialog.loadQuests();
			break;
		}
	}
}
