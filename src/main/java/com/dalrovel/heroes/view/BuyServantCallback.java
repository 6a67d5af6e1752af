/*
 * Handles the reply to the slot-unlock request sent by BuyServantListener. It hides the loading
 * indicator first. On code 200 it updates the local gem count, servant capacity and unlock level,
 * refreshes the stats dialog's servant list and shows a success toast; any other code shows the
 * generic error toast.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class BuyServantCallback extends BaseApiRequestDelegate {
	
	///////////
   	// CONTEXT
   	///////////
	final BuyServantListener owner;
	
  	//////////////
   	// CONSTRUCTS
   	//////////////
	BuyServantCallback(BuyServantListener owner) {
		super();
		this.owner = owner;
	}
	
  	//////////
  	// LOGIC
  	//////////
	@Override
	public final void handleResponse() {
		MainActivity.instance.hideLoading();
		if (code == 200) { // success!
			// update
    		GameConfig.state.gemCount -= GameConfig.servantSlotPrice;
    		GameConfig.state.maxServantCount += 1;
    		GameConfig.servantUnlockLevel = 0;
    		// refresh view
    		MainActivity.instance.statsDialog.refreshServants();
    		ViewUtils.showToast(R.string.tip_success, owner.owner.getContext());
		} else {
			ViewUtils.showToast(R.string.common_error, owner.owner.getContext());
		}
    }

}
