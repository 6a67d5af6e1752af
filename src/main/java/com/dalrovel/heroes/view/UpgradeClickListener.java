/*
 * Yes action of the upgrade prompt. It launches the download page with ACTION_VIEW, removes the
 * prompt and finishes the activity behind the prompt's context, so the app's screen closes once
 * the page is launched.
 */
package com.dalrovel.heroes.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrovel.base.AppConfig;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 更新按钮事件监听器
 *
 */
final class UpgradeClickListener extends SoundClickListener {
	final ConfirmUpgradeView dialog;
	
	UpgradeClickListener(ConfirmUpgradeView dialog){
		super();
		this.dialog = dialog;
	}
	
	/**
	 * 进入游戏更新页面
	 */
	@Override
	public void onViewClicked(View v) {
		// Opens AppConfig.downloadUrl in a browser.
		Uri uri = Uri.parse(AppConfig.downloadUrl);
		MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		// The cast on the next line requires the dialog's context to be an Activity.
		ViewUtils.removeFromParent(this.dialog);
		((Activity)dialog.getContext()).finish();
	}
}
