package com.dalrovel.heroes;

/**
 * Moves the scroll view to page 0 and updates the visible pages.
 */
final class ScrollToTopRunnable implements Runnable {

	final UOScrollView view;

	private ScrollToTopRunnable(UOScrollView view) {
		this.view = view;
	}

	/**
	 * The byte argument is ignored and only selects this constructor.
	 */
	ScrollToTopRunnable(UOScrollView view, byte unused) {
		this(view);
	}

	@Override
	public final void run() {
		this.view.updateVisiblePages(0, true);
	}
}
