/*
 * Turns a HorizontalScrollView into a paged strip. Page views of the adapter's page class sit in
 * one RelativeLayout at computed left margins, and only the slots near the viewport stay attached.
 * Each scroll change calls updateVisiblePages, which works out the centred page and the slot range
 * and moves views between the layout and a per-class recycle pool. A width change resets the
 * margins and posts refresh work to MainActivity's handler, and touch-up snaps to a page using
 * fling flags.
 */
package com.dalrovel.heroes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;

public class UOScrollView extends HorizontalScrollView {
	String tag = "UOScrollView";

	public boolean interceptTouches = true;
	protected RelativeLayout contentLayout = null; // the content view (a relative layout)
	protected PageSource adapter = null;

	protected PageChangeListener pageListener = null;

	/**
	 * Sizes are in pixels; one slot spans pageWidth + pageSpacing.
	 */
	protected float pageWidth;
	protected float pageHeight;
	protected float pageSpacing;
	protected float scrollOffset;

	// dimensions of scrollview layout area
	protected float lastWidth = 0.0f;

	protected float pendingOffset = 0.0f;

	protected float touchDownX = 0.0f;

	protected int pageCount = 0;
	/**
	 * Stays -1 until updateVisiblePages first computes a page.
	 */
	protected int currentPage = -1;

	protected int pendingPage = -1;

	protected int unusedCount = 0;

	/**
	 * onLayout sets both to a third of the width, widening the laid-out range past each screen
	 * edge.
	 */
	protected float leadMargin = 0.0f;
	protected float trailMargin = 0.0f;

	protected float startOffset = 0.0f;

	protected float lastScrollX = 0.0f;

	protected float topMargin = 0.0f;

	protected float lastOffset = 0.0f;

	/**
	 * Inclusive slot range of the attached pages; -1 means nothing is laid out.
	 */
	protected int firstVisible = -1;
	protected int lastVisible = -1;

	/**
	 * The page at ACTION_DOWN; ACTION_UP compares it to tell a swipe within one page from a drag
	 * onto another.
	 */
	protected int touchDownPage = -1;

	protected LinkedList visibleViews = null;

	protected float density = getResources().getDisplayMetrics().density;

	/**
	 * Maps a view class to a first-in, first-out LinkedList of detached views of that class.
	 */
	protected HashMap recycledViews;

	protected GestureDetector gestureDetector;
	
	protected boolean swipeRight;
	protected boolean swipeLeft;

	public UOScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (this.density < 0)
			this.density = 1.0f;

		this.contentLayout = new RelativeLayout(this.getContext());
		this.addView(this.contentLayout);

		this.visibleViews = new LinkedList();
		this.recycledViews = new HashMap();
		
		this.gestureDetector = new GestureDetector(this.getContext(), new FlingListener(this, (byte) 0));
		this.swipeRight = false;
		this.swipeLeft = false;
	}

	// calculate view's hosting position index
	// given x coordinate on the current scrollview
	private int indexForX(int x) {
		// Subtracts startOffset, adds scrollOffset and floor-divides by the slot width; a negative
		// result clamps to 0. With pageWidth 300, spacing 20 and both offsets 0, x 700 gives 700 /
		// 320 = slot 2.
		float objectWidth = this.pageWidth + this.pageSpacing;
		int v = (int) (x - this.startOffset + this.scrollOffset);

		if (v < 0) {
			return 0;
		}
		v = (int) (v / objectWidth);
		return v;
	}

	private View createPageView() {
		PageSource adapter = this.adapter;
		int pos = this.firstVisible;
		View resultView = null;

		// Builds the view by reflection through a public Context constructor. Any failure is
		// logged and null is returned.
		Class t = adapter.getPageClass();
		try {
			Constructor c = t.getConstructor(new Class[] { Context.class });
			resultView = (View) c.newInstance(this.getContext());
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e("TAG", e.getMessage());
		}
		return resultView;
	}

	// reuse the view that was
	// pooled/hashed/recycled
	private View obtainRecycledView(Class c) {
		if (c == null) {
			return null;
		}

		// map to hold all recycled views

		LinkedList list = (LinkedList) this.recycledViews.get(c);
		// A missing or empty pool gives null, so placePage creates a fresh view.
		if ((list == null) || (list.size() == 0)) {
			return null;
		}
		View v = (View) list.remove();
		return v;
	}

	private void recycleView(View v) {
		if (v != null) {
			Class c = v.getClass();
			LinkedList list = (LinkedList) this.recycledViews.get(c);
			if (list == null) {
				list = new LinkedList();
				this.recycledViews.put(c, list);
			}

			list.add(v);
		}
	}

	/**
	 * Positions a page by left margin: slot index times (pageWidth + pageSpacing) plus
	 * startOffset, at the shared top margin, and returns the page placed.
	 */
	private View placePage(View v, int position) {
		RelativeLayout.LayoutParams lp = null;
		if (v != null) {
			// A reused view gets a copy of its own layout params; otherwise a pageWidth by
			// pageHeight box is used. Slot 2 with width 300, spacing 20 and startOffset 0 lands at
			// margin 640.
			if (v.getLayoutParams() != null)
				lp = new RelativeLayout.LayoutParams(v.getLayoutParams());
		} else {
			v = createPageView();
		}
		PageSource adapter = this.adapter;
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams((int) this.pageWidth,
					(int) this.pageHeight);
		}

		lp.leftMargin = (int) ((pageWidth + pageSpacing) * position + startOffset);

		lp.topMargin = (int) this.topMargin;

		v.setLayoutParams(lp);
		contentLayout.addView(v);
		return v;
	}

	private float pageOffset(int position) {
		// Scroll x of a page's left edge, without startOffset: page 3 at slot width 320 is 960.
		return position == 0 ? 0.0f : position * (pageWidth + pageSpacing);
	}

	public final void scrollToPage(int page, boolean smooth) {
		// Pages outside 0 to pageCount - 1, judged by the pageCount field, are ignored.
		if ((page < 0) || (page >= pageCount))
			return;
		if (smooth) {
			smoothScrollTo((int) pageOffset(page), 0);
		} else {
			scrollTo((int) pageOffset(page), 0);
		}
	}

	protected final void updateVisiblePages(int x, boolean force) {
		if (this.adapter == null)
			return;

		// A page count of 0 means no pages, so nothing is laid out.
		if (this.adapter.getPageCount() == 0)
			return;

		int preCurrentPage = this.currentPage;
		
		// The current page is the last one whose offset is not past the viewport centre. With
		// width 480, x 400 and slot width 320, centerX is 640 and page 3's offset 960 exceeds it
		// first, so the page is 2. A centre at or below 0 gives page 0, and a centre past every
		// offset up to pageCount gives pageCount.
		float centerX = this.lastWidth / 2.0f + x;
		int currentPage = 0;
		
		if (centerX > 0) {
			for (currentPage = 0; currentPage <= this.pageCount; currentPage++) {
				if (pageOffset(currentPage) > centerX) {
					// correct page already found by this point
					break;
				}
				// increment page and move on
				// if correct page still not found
			}
			// looked too far by one if in "correct" page
			currentPage--;
		}
		this.currentPage = currentPage;

		if ((preCurrentPage != this.currentPage)
				&& (this.pageListener != null)) {
			PageChangeListener listener = this.pageListener;
			int currentPage_ = this.currentPage;
		}

		// update range that should be visible on screen
		int newStartPostion = indexForX(x - (int) this.leadMargin);
		
		if (newStartPostion < 0)
			newStartPostion = 0;

		int newEndPostion = indexForX((int) (this.lastWidth + this.trailMargin) + x);
		
		// The end slot is clamped to the page count minus one, the last page index.
		if (newEndPostion >= this.adapter.getPageCount())
			newEndPostion = this.adapter.getPageCount() - 1;

		Log.i("updateView", System.currentTimeMillis() + " startPosition="
				+ this.firstVisible + ", endPosition=" + this.lastVisible
				+ ", newStartPostion=" + newStartPostion + ",newEndPosition="
				+ newEndPostion);
		// no change in range then nothing to update
		if ((newStartPostion == this.firstVisible)
				&& (newEndPostion == this.lastVisible) && (!force))
			return;

		// A forced update detaches and pools the visible views and resets the range; pages are
		// rebuilt on the next call while firstVisible is -1.
		if (force) {
			// forces a refresh
			contentLayout.removeAllViews();
			while (!this.visibleViews.isEmpty()) {
				recycleView((View) this.visibleViews.remove(0));
			}

			this.firstVisible = -1;
			this.lastVisible = -1;
			return;
		}

		// When the ranges are disjoint, every view is detached and pooled, then each new slot gets
		// a pooled or fresh view.
		if (this.firstVisible >= 0) {
			// change in positions

			if ((newStartPostion > this.lastVisible)
					|| (newEndPostion < this.firstVisible)) {
				contentLayout.removeAllViews();
				contentLayout.removeAllViews();

				while (!this.visibleViews.isEmpty()) {
					View v = (View) this.visibleViews.remove();
					recycleView(v);
				}
				this.firstVisible = newStartPostion;
				this.lastVisible = newEndPostion;

				for (int newPosition = this.firstVisible; newPosition <= this.lastVisible; newPosition++) {
					View v = obtainRecycledView(this.adapter.getPageClass());
					v = placePage(v, newPosition);
					this.visibleViews.addLast(v);
				}
			}

			else {
				if (newStartPostion >= this.firstVisible) {
					int lastPosition = Math.max(this.lastVisible + 1,
							newEndPostion);
				}

				// For an overlapping range only the stored bounds change; attached views stay as
				// they are.
				this.firstVisible = newStartPostion;
				this.lastVisible = newEndPostion;
			}

		} else {
			// if initial position is negative
			this.firstVisible = newStartPostion;
			this.lastVisible = newEndPostion;

			// The first layout, or the one after a forced reset, fills every slot in the new
			// range, taking pooled views first.
			int newNextPosition = this.firstVisible;

			while (true) {
				if (newNextPosition > this.lastVisible) {
					return;
				}
				View v = obtainRecycledView(this.adapter.getPageClass());

				v = placePage(v, newNextPosition);
				this.visibleViews.addLast(v);

				newNextPosition++;
			}
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every event reaches the gesture detector first; action 0 is ACTION_DOWN, when the
		// starting page is recorded.
		this.gestureDetector.onTouchEvent(ev);
		if (ev.getAction() == 0)
			this.touchDownPage = this.currentPage;
		return this.interceptTouches ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		float width = getWidth();
		// Margins and refresh are redone only when the width changes. The refresh is posted to
		// MainActivity.instance.handler, so it runs after this layout pass.
		if (width != this.lastWidth) {
			this.lastWidth = width;
			this.leadMargin = (width / 3.0F);
			this.trailMargin = (width / 3.0F);
			MainActivity.instance.handler.post(new RefreshPagesRunnable(this, (byte)0));
		}

		// While pendingPage is 0 or more, every layout posts a PendingPageRunnable.
		if (this.pendingPage >= 0)
			MainActivity.instance.handler.post(new PendingPageRunnable(this, (byte)0));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// l is the new scroll x, so the visible range follows each scroll step.
		updateVisiblePages(l, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		this.gestureDetector.onTouchEvent(ev);

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// If the page is the same as at ACTION_DOWN, a fling flag moves one page within
			// bounds; otherwise the view snaps back. If the drag crossed onto another page, the
			// view snaps to that page.
			if (this.touchDownPage == this.currentPage) {
				if (this.swipeRight) {
					if (this.currentPage < this.pageCount - 1)
						scrollToPage(this.currentPage + 1, true);
				} else if (this.swipeLeft) {
					if (this.currentPage > 0)
						scrollToPage(this.currentPage - 1, true);
				} else {
					scrollToPage(this.currentPage, true);
				}
			} else {
				scrollToPage(this.currentPage, true);
			}
			this.swipeRight = false;
			this.swipeLeft = false;
		}

		// Returns false whatever the base class handled.
		return false;
	}
}
