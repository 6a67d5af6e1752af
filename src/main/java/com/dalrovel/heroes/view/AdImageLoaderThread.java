/*
 * Loads the ad image on a background thread and stores it on the owning view. It then posts the
 * view's updater runnable to the view's handler so that the bitmap is applied there.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.heroes.util.ImageLoader;

/**
 * 广告图片加载任务
 *
 */
final class AdImageLoaderThread extends Thread {
	final TapjoyAdView owner;
	private final com.tapjoy.p tapjoyAd;
	
	AdImageLoaderThread(TapjoyAdView dialog, com.tapjoy.p p){
		owner = dialog;
		tapjoyAd = p;
	}

	@Override
	public void run() {
		owner.gameBitmap = ImageLoader.load(tapjoyAd.f);
		// When the load fails, no bitmap is set and nothing is posted.
		if (owner.gameBitmap != null){
			owner.handler.post(owner.setImageRunnable);
		}
	}

}
