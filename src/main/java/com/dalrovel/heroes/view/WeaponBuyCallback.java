/*
 * Handles the server response for an equipment purchase. On code 200 it deducts the price from the
 * local coin count, refreshes the store, closes the package dialog and shows the purchase-complete
 * prompt.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class WeaponBuyCallback extends BaseApiRequestDelegate {
	final WeaponBuyListener clickHandler;
	
	WeaponBuyCallback(WeaponBuyListener parent){
		clickHandler = parent;
	}

	@Override
	public void handleResponse() {
		if (code == 200){
			GameConfig.state.coinCount -= clickHandler.itemView.weapon.price;
			MainActivity.instance.storeDialog.refreshContent();
			MainActivity.instance.closePackageDialog();
			new ConfirmYesNoView(clickHandler.itemView.getContext(), R.string.confirm_purchase_complete, R.string.btn_package,
					R.string.btn_cancel, new WeaponPurchaseConfirm(this));
		}
		// This runs for every response code, so the loading view is removed on failure as well.
		ViewUtils.removeFromParent(MainActivity.instance.loadingView);
	}

}
