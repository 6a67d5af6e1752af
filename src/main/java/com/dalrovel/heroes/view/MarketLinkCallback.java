package com.dalrovel.heroes.view;

import android.content.Intent;
import android.net.Uri;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 去市场链接回调
 */
final class MarketLinkCallback extends BaseApiRequestDelegate {

	/**
	 * Reached through owner.owner for the context and the package name.
	 */
	final AppDownloadClickListener owner;

	MarketLinkCallback(AppDownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void handleResponse() {
		if (this.code == 200) {
			// Error code 600 means the app is already installed; a missing errorCode counts as 0
			// and opens the store.
			int code = this.body.optInt("errorCode", 0);
			if (code == 600) {
				ViewUtils.showToast(R.string.cross_app_already_installed,
						this.owner.owner.getContext());
			}
			else {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id="
								+ this.owner.owner.item.appId));
				// Needed because the context may not be an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.owner.owner.getContext().startActivity(intent);
			}
		}
		else {
			ViewUtils.showToast(R.string.common_error, this.owner.owner
					.getContext());
		}
	}

}
