package com.dalrovel.heroes;

/**
 * Lays the visible pages out again, forced, from position 0.
 */
final class RefreshPagesRunnable implements Runnable {

	final UOScrollView view;

	/**
	 * Private, so construction goes through the byte overload, as in PendingPageRunnable.
	 */
	private RefreshPagesRunnable(UOScrollView view) {
		this.view = view;
	}

	/**
	 * The byte argument is ignored and only selects this constructor.
	 */
	RefreshPagesRunnable(UOScrollView view, byte unused) {
		this(view);
	}

	@Override
	public final void run() {
		this.view.updateVisiblePages(0, true);
	}
}
