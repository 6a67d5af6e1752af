package com.dalrovel.heroes;

final class ScrollResetRunnable implements Runnable {

	final UOScrollView view;

	private ScrollResetRunnable(UOScrollView view) {
		this.view = view;
	}

	ScrollResetRunnable(UOScrollView view, byte unused) {
		this(view);
	}

	@Override
	public final void run() {
		// Applies the pending page and then resets it to -1, so it is applied only once.
		this.view.scrollToPage(this.view.pendingPage, false);
		this.view.pendingPage = -1;
	}
}
