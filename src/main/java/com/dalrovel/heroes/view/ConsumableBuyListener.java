/*
 * Buy-button handler for a consumable. If gems fall short of the price, it shows the recharge
 * prompt; otherwise it shows loading and sends the purchase request, which ConsumableBuyCallback
 * then handles.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

/**
 * 道具的购买点击事件
 *
 */
final class ConsumableBuyListener extends SoundClickListener {
	final ConsumableStoreItemView itemView;
	
	ConsumableBuyListener(ConsumableStoreItemView view){
		itemView = view;
	}
	
	@Override
	public void onViewClicked(View v) {
		// 首先检查是否有足够的元宝
		if (GameConfig.state.gemCount < itemView.consumable.price){
			// 如果没有足够的元宝则提示充值
			new ConfirmGemlessRechargeView(R.string.confirm_gemless, itemView.getContext());
			primary = false;
		}else{
			// A balance equal to the price passes the check, so 100 gems buy a 100-gem item.
			primary = true;
			// 提交购买请求
			MainActivity.instance.showLoading();
			// The loading indicator shown here is hidden by ConsumableBuyCallback on success and
			// on failure.
			GameApi.getInstance().buyConsumable(itemView.consumable.itemId, new ConsumableBuyCallback(this));
		}
	}
}
