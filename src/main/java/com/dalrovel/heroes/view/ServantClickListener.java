package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;

/**
 * Dismisses any open stats dialog, then opens the other-stats dialog for this servant.
 */
final class ServantClickListener extends SoundClickListener {
	
	///////////
	// CONTEXT
	///////////
	final ServantItemView owner;
		
	/////////////
   	// CONSTRUCT
   	/////////////
	ServantClickListener(ServantItemView owner) {
		super();
   		this.owner = owner;
	}
	
	////////////
	// ON VIEW
	////////////
	@Override
	public final void onViewClicked(View v) {
		if (MainActivity.instance.statsDialog != null) {
			MainActivity.instance.statsDialog.dismiss();
		}
		// Only reachable while servant is non-null, because empty slots are made non-clickable.
		MainActivity.instance.showOtherStatsDialog(
          owner.servant.nickName, owner.servant.id, 1);
	}

}
