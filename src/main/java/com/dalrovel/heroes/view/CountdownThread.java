package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Background ticker that lowers the owner's countdown once a second and hands the UI refresh to
 * the main thread's handler.
 */
final class CountdownThread extends Thread {
	final OtherStatsView owner;
	
	
	CountdownThread(OtherStatsView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		// An interrupt is printed and the loop keeps going.
		for (;;) {
			try {
                Thread.sleep(1000);
                // Stops once the owner has dropped or replaced it (closed, rebound) or the time is up.
                if (owner.countdownThread != this || owner.detail.openBoxTime <= 0) {
                    return;
                }
                owner.detail.openBoxTime --;
                // The view is touched only through the handler, never from this thread.
                MainActivity.instance.handler.post(owner.countdownTick);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
		}
	}

}
