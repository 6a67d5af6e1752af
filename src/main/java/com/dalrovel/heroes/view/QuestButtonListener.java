package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;

/**
 * The main quest button. What it does depends on quest.missionStatus when tapped, and any other state does
 * nothing.
 */
final class QuestButtonListener extends SoundClickListener {
	
	///////////
	// CONTEXT
	///////////
	final QuestItemView owner;
	
	/////////////
   	// CONSTRUCT
   	/////////////
	QuestButtonListener(QuestItemView owner) {
		super();
		this.owner = owner;
	}
	
	/////////
	// LOGIC
	/////////
	@Override
	public final void onViewClicked(View v) {
		// One callback serves both start and confirm, and it reads quest.missionStatus again when the
		// response arrives.
		final QuestActionCallback callback = new QuestActionCallback(owner);
		switch (owner.quest.missionStatus) {
		case 1: // start mission
			MainActivity.instance.showLoading();
			GameApi.getInstance().startMission(owner.quest.id, callback);
			break;
		case 2: // jump to task
			owner.performAction();
			break;
		case 3: // finish mission
			MainActivity.instance.showLoading();
			GameApi.getInstance().confirmMission(owner.quest.id, callback);
			break;
		}
	}

}
