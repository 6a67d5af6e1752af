/*
 * Yes action of the purchase-complete prompt. It opens the package dialog and dismisses the store
 * dialog when one exists.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * 完成购买道具之后的确认事件
 *
 */
final class ConsumablePurchaseConfirm implements YesNoCallback {
	final ConsumableBuyCallback parent;
	ConsumablePurchaseConfirm(ConsumableBuyCallback p){
		parent = p;
	}

	@Override
	public void onConfirm() {
		MainActivity.instance.showPackageDialog();
		if (MainActivity.instance.storeDialog != null){
			MainActivity.instance.storeDialog.dismiss();
		}
	}

}
