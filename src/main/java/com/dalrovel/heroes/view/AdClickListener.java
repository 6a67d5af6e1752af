/*
 * Handles clicks inside the ad view. A click on the game image or the go button parses the ad's
 * link as a URI and opens it with ACTION_VIEW.
 */
package com.dalrovel.heroes.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 广告点击事件处理
 *
 */
final class AdClickListener extends SoundClickListener {
	final TapjoyAdView owner;
	
	AdClickListener(TapjoyAdView dialog){
		owner=dialog;
	}

	@Override
	public void onViewClicked(View v) {
		if (v.getId() == R.id.game_img || v.getId() == R.id.go_btn){
			Uri uri = Uri.parse(owner.tapjoyAd.g);
			MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		// This runs for every click, close included, so the ad view is removed after the link is
		// opened as well.
		ViewUtils.removeFromParent(owner);
	}
}
