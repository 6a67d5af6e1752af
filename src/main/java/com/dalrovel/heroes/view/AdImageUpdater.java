/*
 * Runnable posted through the ad view's handler; it puts the loaded bitmap into the game image
 * view.
 */
package com.dalrovel.heroes.view;

final class AdImageUpdater implements Runnable {
	final TapjoyAdView dialog;
	
	AdImageUpdater(TapjoyAdView d){
		dialog = d;
	}

	@Override
	public void run() {
		dialog.gameImageView.setImageBitmap(dialog.gameBitmap);
	}

}
