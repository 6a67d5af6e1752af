package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;

/**
 * Only an unselected tab that has a listener reports its itemId. Clicking the selected tab, or a
 * tab without a listener, does nothing except set primary false.
 */
final class TabClickListener extends SoundClickListener {
	final TabButton tab;
	
	TabClickListener(TabButton tab){
		this.tab = tab;
	}

	@Override
	public void onViewClicked(View v) {
		if (!tab.selected && tab.listener != null){
			primary = true;
			tab.listener.onTabSelected(tab.itemId);
		}else{
			primary = false;
		}
	}

}
