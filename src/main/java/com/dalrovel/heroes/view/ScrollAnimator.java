/*
 * Drives the animated page slide of UponScrollView. scrollBy starts the Scroller and posts this
 * runnable. Each run moves all children by the change since the last frame, recycles views that
 * left the screen and reposts itself until the scroller ends, and then resetScroll rebuilds the
 * current page.
 */
package com.dalrovel.heroes.view;

import android.widget.Scroller;

/**
 * 滚动控制器
 *
 */
final class ScrollAnimator implements Runnable {
	private Scroller scroller;
	/**
	 * The scroller x from the previous frame; run moves the children by the difference from it.
	 */
	private int lastX;
	final UponScrollView scrollView;
	
	
	public ScrollAnimator(UponScrollView view){
		scrollView = view;
		scroller = new Scroller(scrollView.getContext());
	}
	
	/*
	 * 重置滚动状态
	 */
	public final void resetScroll(){
		scrollView.removeAllViewsInLayout();
		scrollView.fillViews(scrollView.currentPage * scrollView.itemsPerPage, scrollView.itemsPerPage);
		scrollView.removeCallbacks(this);
		scroller.forceFinished(true);
		scrollView.updateScrollState();
	}

	/*
	 * 按照指定的偏移值大小滚动
	 */
	public final void scrollBy(int offsetX){
		if (offsetX != 0){
			scrollView.removeCallbacks(this);
			lastX = 0;
			// The scroll runs from 0 toward -offsetX, so a positive offset moves the children
			// left.
			scroller.startScroll(0, 0, -offsetX, 0, scrollView.animationDuration);
			scrollView.post(this);
		}
	}
	
	@Override
	public void run() {
		// With no items there is nothing to animate, so the view is reset at once.
		if (scrollView.adapter.getCount() == 0){
			resetScroll();
			return;
		}
		Scroller s = scroller;
		boolean more = s.computeScrollOffset();
		final int x = s.getCurrX();
		// For example, frames at x = -40 and then x = -100 give a delta of -60, which moves each
		// child 60 pixels left.
		final int delta = x - lastX;
		final int childCount = scrollView.getChildCount();
		if (!(childCount <= 0 || delta == 0)) {
			final boolean toLeft = delta < 0;
			final int limit = childCount - 1;
			for (int i = limit; i >= 0; i--) {
				scrollView.getChildAt(i).offsetLeftAndRight(delta);
			}
			UponScrollView.recycleOffscreenViews(scrollView, toLeft);
			scrollView.recycler.clear();
			scrollView.invalidate();
		}
		if (more) {
			lastX = x;
			scrollView.post(this);
		} else {
			resetScroll();
		}
	}
	
	
}
