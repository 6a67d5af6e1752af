/*
 * Handles the server response for a consumable purchase started by ConsumableBuyListener. On code
 * 200 it shows a purchase-complete prompt, hides the loading indicator, deducts the price from the
 * local gem count and refreshes the store. Any other code only hides the loading indicator.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

/**
 * 道具购买之后的回调处理
 *
 */
final class ConsumableBuyCallback extends BaseApiRequestDelegate {
	final ConsumableBuyListener clickHandler;
	
	ConsumableBuyCallback(ConsumableBuyListener parent){
		clickHandler = parent;
	}

	@Override
	public void handleResponse() {
		if (code == 200){
			// 展示购买完成之后的提示
			MainActivity.instance.closePackageDialog();
			new ConfirmYesNoView(clickHandler.itemView.getContext(), R.string.confirm_purchase_complete, R.string.btn_package,
					R.string.btn_cancel, new ConsumablePurchaseConfirm(this));
			MainActivity.instance.hideLoading();
			// 减少元宝数目
			GameConfig.state.gemCount -= clickHandler.itemView.consumable.price;
			MainActivity.instance.storeDialog.refreshContent();
			MainActivity.instance.closePackageDialog();
		}else{
			MainActivity.instance.hideLoading();
		}
		
	}

}
