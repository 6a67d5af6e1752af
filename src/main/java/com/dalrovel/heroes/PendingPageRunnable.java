/*
 * Jumps the view to its stored pendingPage, then resets pendingPage to -1; the byte constructor
 * only forwards to the private one.
 */
package com.dalrovel.heroes;

final class PendingPageRunnable implements Runnable {

	final UOScrollView view;

	private PendingPageRunnable(UOScrollView view) {
		this.view = view;
	}

	PendingPageRunnable(UOScrollView view, byte unused) {
		this(view);
	}

	@Override
	public final void run() {
		this.view.scrollToPage(this.view.pendingPage, false);
		this.view.pendingPage = -1;
	}
}
