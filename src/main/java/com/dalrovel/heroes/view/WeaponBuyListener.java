/*
 * Buy-button handler for equipment. With fewer coins than the price it shows the recharge prompt;
 * otherwise it shows loading and sends the purchase request, which WeaponBuyCallback handles.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

final class WeaponBuyListener extends SoundClickListener {
	final WeaponItemView itemView;
	
	WeaponBuyListener(WeaponItemView view){
		itemView = view;
	}

	@Override
	public void onViewClicked(View v) {
		if (GameConfig.state.coinCount < itemView.weapon.price){
			new ConfirmGemlessRechargeView(R.string.confirm_coinless_buy, itemView.getContext());
			primary = false;
		}else{
			primary = true;
			// WeaponBuyCallback removes this loading view on any response code.
			MainActivity.instance.showLoading();
			// 向服务器发出购买装备请求
			GameApi.getInstance().buyEquip(itemView.weapon.itemId, new WeaponBuyCallback(this));
		}
	}

}
