/*
 * Handles the checkout reply: with code 200 and a non-blank url it stores that url plus the drt
 * token in GameConfig and opens PaypalActivity, and otherwise it shows an error toast. Loading is
 * hidden in each case.
 */
package com.dalrovel.heroes.view;

import android.content.Intent;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.PaypalActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class PaypalUrlResponse extends BaseApiRequestDelegate {
	final ChoosePayMethodView owner;

	PaypalUrlResponse(ChoosePayMethodView payMethodView) {
		owner = payMethodView;
	}

	@Override
	public void handleResponse() {
		if (code == 200) {
			String paypalUrl = body.optString("url");

			if (paypalUrl == null || paypalUrl.trim().length() == 0) {
				ViewUtils.showToast(R.string.common_error, owner.getContext());
			} else {
				Intent intent = new Intent(owner.getContext(), PaypalActivity.class);
				// The URL travels through GameConfig, not through the Intent.
				GameConfig.paypalUrl = paypalUrl + "&drt=" + ChoosePayMethodView.drtToken;
				MainActivity.instance.startActivityForResult(intent, 1);
			}

		} else {
			ViewUtils.showToast(R.string.common_error, owner.getContext());
		}
		MainActivity.instance.hideLoading();
	}
}
