/*
 * Click handler for the free button, which QuestItemView makes visible only for type-131 quests.
 * It reads neither the clicked view nor its owner row; it only calls into the com.flurry.android
 * and com.tapjoy packages, passing "SKIP_QUEST" and then GameConfig.Offer_SkipQuest as text.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;

final class FreeQuestListener extends SoundClickListener {
	
	///////////
	// CONTEXT
	///////////
	final QuestItemView owner;
		
	/////////////
   	// CONSTRUCT
   	/////////////
	FreeQuestListener(QuestItemView owner) {
		super();
		this.owner = owner;
	}
	
	/////////
	// LOGIC
	/////////
	@Override
	public final void onViewClicked(View v) {
		com.flurry.android.c.a("SKIP_QUEST");
		// tapjoy
		com.tapjoy.e.a();
		com.tapjoy.e.a(String.valueOf(GameConfig.Offer_SkipQuest));
		com.tapjoy.e.a();
		com.tapjoy.e.b();
	}
	
}
