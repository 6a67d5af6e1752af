package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;

/**
 * Whatever was clicked, this listener always switches the field view to tab index 3. The stored
 * owner is not read.
 */
final class TabSwitchListener extends SoundClickListener {
	final EmptySlotView owner;
	
	TabSwitchListener(EmptySlotView dahView){
		owner = dahView;
	}

	@Override
	public void onViewClicked(View v) {
		// MainActivity.instance must already be set and hold a socialDialog, or this throws.
		MainActivity.instance.socialDialog.onTabSelected(3);
	}

}
