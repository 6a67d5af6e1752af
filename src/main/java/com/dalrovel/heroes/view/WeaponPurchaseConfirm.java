package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * 购买完成之后的确认事件，弹出背包视图
 *
 */
final class WeaponPurchaseConfirm implements YesNoCallback {
	/**
	 * Runs when the post-purchase dialog is confirmed.
	 */
	final WeaponBuyCallback parent;
	
	WeaponPurchaseConfirm(WeaponBuyCallback parent){
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		MainActivity.instance.showPackageDialog();
		// This call is not null-checked, so storeDialog must exist by this point.
		MainActivity.instance.storeDialog.dismiss();
	}

}
