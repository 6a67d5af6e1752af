/*
 * A horizontal, paged ViewGroup that places adapter item views side by side, itemsPerPage at a
 * time, and reuses them through a ViewRecycler keyed by adapter position. onMeasure gets every
 * item from the adapter, caches it and sizes itself from one of them. onLayout puts the current
 * children back into the recycler, detaches them, fills page 0 and reports the page state.
 * scrollNext and scrollPrevious move currentPage within pageCount and pass the pixel distance to
 * ScrollAnimator. The adapter, a positive itemsPerPage and the listener must be set before the
 * first layout.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class UponScrollView extends ViewGroup {
  /**
   * Holds detached item views keyed by adapter position, so later measure and fill passes can
   * reuse them.
   */
  ViewRecycler recycler;
  ListAdapter adapter;
  private int itemSpacing;
  private Rect padding;
  ScrollAnimator scroller;

  /**
   * Recomputed on each non-empty layout pass from the adapter count and itemsPerPage.
   */
  int pageCount;

  /**
   * Zero-based page index; onLayout resets it to 0.
   */
  int currentPage;

  /**
   * Adapter position of child 0; recycling and scrapping use it as the base key for child indexes.
   */
  int firstPosition;

  private ScrollListener scrollStateListener;

  private GestureDetector gestureDetector;

  /**
   * Only setVerticalCenter changes it. The default 0 matches none of the cases in layoutChildAt,
   * which leaves children at top 0.
   */
  private int gravity;

  /**
   * Saved by onMeasure so that layoutChildAt can measure children later, during layout.
   */
  private int widthMeasureSpec;
  private int heightMeasureSpec;
  int animationDuration;
  /**
   * Stays 0 until setDefaultItemsPerPage runs; onLayout's modulo would then throw
   * ArithmeticException.
   */
  int itemsPerPage;
  boolean scrollEnabled;

  public UponScrollView(Context c) {
    super(c);
    // Every constructor goes through init, so the recycler, padding rect and animator exist before
    // the first measure.
    init();
  }

  public UponScrollView(Context c, AttributeSet attr) {
    super(c, attr);
    init();
  }

  public UponScrollView(Context c, AttributeSet attr, int defStyle) {
    super(c, attr, defStyle);
    init();
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new ViewGroup.LayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateLayoutParams(LayoutParams p) {
    return new ViewGroup.LayoutParams(p);
  }

  /**
   * Accepts any non-null ViewGroup.LayoutParams; null fails the instanceof check.
   */
  @Override
  protected boolean checkLayoutParams(LayoutParams p) {
    return p instanceof ViewGroup.LayoutParams;
  }

  /**
   * Attaches, measures and places one child with its left edge at left. addViewInLayout appends it
   * at index -1 without requesting another layout, which matters because this runs inside
   * onLayout. Measure specs come from the last onMeasure, minus padding.
   */
  private void layoutChildAt(View child, int left) {
    LayoutParams childLp = child.getLayoutParams();
    if (childLp == null) {
      // A child that has no params gets WRAP_CONTENT in both directions.
      childLp = generateDefaultLayoutParams();
    }

    addViewInLayout(child, -1, childLp);

    int heightSpec = getChildMeasureSpec(heightMeasureSpec,
        padding.top + padding.bottom, childLp.height);
    
    int widthSpec = getChildMeasureSpec(widthMeasureSpec,
        padding.left + padding.right, childLp.width);
    child.measure(widthSpec, heightSpec);

    int selfHeight = getMeasuredHeight();
    int gravityTop = 0;
    int childHeight = child.getMeasuredHeight();

    switch (gravity) {
      // Example: height 100, padding 10 top and 10 bottom, child 40 tall gives spaceAbove 40 and a
      // top of 10 + 20 = 30.
      case Gravity.CENTER_VERTICAL:
        int spaceAbove = selfHeight - padding.bottom - padding.top
            - childHeight;
        gravityTop = padding.top + (spaceAbove / 2);
        break;
      case Gravity.TOP:
        gravityTop = padding.top;
        break;
      case Gravity.BOTTOM:
        // Bottom-aligns the child inside the bottom padding.
        gravityTop = selfHeight - padding.bottom - childHeight;
        break;
    }

    int childTop = gravityTop;
    int childBottom = childTop + child.getMeasuredHeight();
    int childRight = left + child.getMeasuredWidth();
    child.layout(left, childTop, childRight, childBottom);
  }

  /**
   * Finishes removing a child that was detached earlier; the true flag is removeDetachedView's
   * animate argument.
   */
  static void removeDetachedChild(UponScrollView view, View child) {
    view.removeDetachedView(child, true);
  }

  // Moves children that have scrolled out past the left (or right) edge
  // into the recycler and detaches them.
  static void recycleOffscreenViews(UponScrollView view, boolean leftEdge) {
    int start = 0;
    int childCount = view.getChildCount();
    int first = view.firstPosition;
    int count;
    if (leftEdge) {
      // Left-edge pass: scan from child 0 and stop at the first child whose right edge is past the
      // left padding, so only children wholly off the left side are recycled.
      int edge = view.getPaddingLeft();
      count = 0;
      for (int i = 0; i < childCount; i++) {
        View child = view.getChildAt(i);
        if (child.getRight() > edge) {
          break;
        }
        // Scrap keys are adapter positions: firstPosition plus the child index.
        view.recycler.putScrapView(first + i, child);
        count++;
      }
    } else {
      // Right-edge pass: scan from the last child backwards and stop at the first child that
      // starts before the right padding edge.
      int edge = view.getWidth() - view.getPaddingRight();
      count = 0;
      for (int i = childCount - 1; i >= 0; i--) {
        View child = view.getChildAt(i);
        if (child.getLeft() < edge) {
          break;
        }
        view.recycler.putScrapView(first + i, child);
        count++;
        // After the loop, start is the lowest recycled index, so the detach call covers exactly
        // the trailing run of children.
        start = i;
      }
    }
    // With count 0, detachViewsFromParent(0, 0) detaches nothing.
    view.detachViewsFromParent(start, count);
    if (leftEdge) {
      // Keeps firstPosition equal to child 0's adapter position. For example, firstPosition 3 with
      // two children recycled on the left becomes 5. The right-edge pass leaves child 0 in place,
      // so it makes no change.
      view.firstPosition = count + view.firstPosition;
    }
  }

  /**
   * Lays out up to itemCount items starting at adapter position atPosition, left to right from the
   * left padding, each placed at the previous child's right edge plus itemSpacing. With 7 items,
   * atPosition 6 and itemCount 3, only position 6 is placed. With padding 0, items 100 wide and
   * spacing 5, the lefts are 0, 105 and 210.
   */
  protected final void fillViews(int atPosition, int itemCount) {
    int left = getPaddingLeft();
    int adapterCount = adapter.getCount();
    // From here adapterCount means how many items remain from atPosition on.
    adapterCount = adapterCount - atPosition;
    for (int i = 0; i < itemCount; i++) {
      if (i >= adapterCount) {
        break;
      }

      int itemPosition = atPosition + i;
      // Takes the view from the recycler first and asks the adapter only when the recycler has
      // none for that position.
      View view = recycler.getScrapView(itemPosition);

      if (view != null) {
        layoutChildAt(view, left);
      } else {
        view = adapter.getView(itemPosition, null, this);
        layoutChildAt(view, left);
      }
      // The next left comes from this child's laid-out right edge, so children of different widths
      // still sit itemSpacing apart.
      left = view.getRight() + itemSpacing;
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int adapterCount = adapter.getCount();
    if (adapterCount == 0) {
      // An empty adapter returns before anything else, so pageCount, currentPage and the listener
      // are left as they were.
      return;
    }
    // Rounds up: 7 items at 3 per page gives 7 / 3 + 1 = 3 pages, and 6 items give 2.
    pageCount = adapterCount % itemsPerPage == 0 ? adapterCount / itemsPerPage
        : (adapterCount / itemsPerPage) + 1;

    int childCount = getChildCount();
    ViewRecycler rc = recycler;
    int start = firstPosition;
    int childIndex = 0;
    for (int i = 0; i < childCount; i++) {
      View view = getChildAt(i);
      // childIndex always equals i here, so each child is keyed by firstPosition plus its index
      // before all children are detached.
      rc.putScrapView(start + childIndex, view);
      childIndex++;
    }
    detachAllViewsFromParent();

    // Every non-empty layout pass goes back to page 0 and fills it from position 0, whatever page
    // was showing before.
    currentPage = 0;
    fillViews(0, itemsPerPage);
    updateScrollState();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec_, int heightMeasureSpec_) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec_);
    // Negative padding is clamped to 0 so the later size arithmetic never shrinks below the child
    // size.
    padding.left = (getPaddingLeft() > 0) ? getPaddingLeft() : 0;
    padding.top = (getPaddingTop() > 0) ? getPaddingTop() : 0;
    padding.right = (getPaddingRight() > 0) ? getPaddingRight() : 0;
    padding.bottom = (getPaddingBottom() > 0) ? getPaddingBottom() : 0;

    int childHeight = 0;
    int childWidth = 0;
    boolean empty = true;
    // Caches the item views and takes the size from the last one measured.
    for (int i = adapter.getCount() - 1; i >= 0; i--) { 
      ViewRecycler rc = recycler;
      View view = rc.getScrapView(i);
      if (view == null) {
        view = adapter.getView(i, null, this);
      }
      if (view != null) {
        // Every position's view is stored in the recycler, so fillViews can later take it from
        // there instead of the adapter.
        rc.putScrapView(i, view);
      }
      if (view != null) { 
        empty = false;

        if (view.getLayoutParams() == null) { 
          view.setLayoutParams(generateDefaultLayoutParams());
        }
        measureChild(view, widthMeasureSpec_, heightMeasureSpec_);
        // Each pass overwrites the size, so the result comes from the lowest position measured,
        // which is position 0.
        childHeight = view.getMeasuredHeight() + padding.top + padding.bottom;
        childWidth = (view.getMeasuredWidth() + padding.left + padding.right);
      }
    }
    // With no views, the size is padding alone; width padding is added only when the width is
    // UNSPECIFIED, leaving the width at 0 otherwise.
    if (empty) {
      childHeight += padding.top + padding.bottom;
      if (widthMode == MeasureSpec.UNSPECIFIED) {
        childWidth += padding.left + padding.right;
      }
    }

    childHeight = Math.max(childHeight, getSuggestedMinimumHeight());
    childWidth = Math.max(childWidth, getSuggestedMinimumWidth());

    // resolveSize fits the wanted size to the parent's spec: EXACTLY uses the spec size, and
    // AT_MOST caps at it.
    int measuredHeight = resolveSize(childHeight, heightMeasureSpec_);
    int measuredWidth = resolveSize(childWidth, widthMeasureSpec_);

    setMeasuredDimension(measuredWidth, measuredHeight);
    // Stored for layoutChildAt, which measures children during layout.
    this.heightMeasureSpec = heightMeasureSpec_;
    this.widthMeasureSpec = widthMeasureSpec_;
  }

  /**
   * FOCUS_RIGHT is allowed below the last page and FOCUS_LEFT above the first; with 3 pages, right
   * works from pages 0 and 1 and left from pages 1 and 2. Any other direction returns false.
   */
  private boolean canScroll(int direction) {
    switch (direction) {
      case View.FOCUS_RIGHT:
        return currentPage < pageCount - 1;
      case View.FOCUS_LEFT:
        return currentPage > 0;
    }
    return false;
  }

  private void init() {
    recycler = new ViewRecycler(this);
    padding = new Rect();
    scroller = new ScrollAnimator(this);
    itemSpacing = 0;
    // When init runs from a constructor the field is still 0, so the duration becomes 200.
    if (animationDuration <= 0) {
      animationDuration = 200;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
   // Without initGestureDetector, touches are not consumed and false is returned.
   return gestureDetector != null ? gestureDetector.onTouchEvent(event) : false;
  }

  public final boolean scrollNext() {
    if (canScroll(View.FOCUS_RIGHT)) {
      // firstPosition is taken from the page before the increment: from page 0 with 3 per page,
      // firstPosition is 0 and currentPage becomes 1.
      firstPosition = currentPage++ * itemsPerPage;
      // One page is the view's full width in pixels.
      scroller.scrollBy(getWidth());
      return true;
    }
    return false;
  }

  public final boolean scrollPrevious() {
    if (canScroll(View.FOCUS_LEFT)) {
      // Here too the pre-decrement page is used: from page 2 with 3 per page, firstPosition is 6
      // and currentPage becomes 1.
      firstPosition = currentPage-- * itemsPerPage;
      scroller.scrollBy(-1 * getWidth());
      return true;
    }
    return false;
  }

  public final void setVerticalCenter() {
    gravity = Gravity.CENTER_VERTICAL;
  }

  public final void setItemSpacing(int value) {
    itemSpacing = value;
  }

  public final void setAdapter(ListAdapter adapter) {
    this.adapter = adapter;
    // Scrolls by one full width right away; getWidth() is 0 if the view has not been laid out yet.
    scroller.scrollBy(getWidth());
  }

  public final void setScrollStateListener(ScrollListener value) {
    scrollStateListener = value;
  }

  /**
   * scrollStateListener must be set before this runs, from onLayout or elsewhere, or the call
   * throws NullPointerException.
   */
  final void updateScrollState() {
    // The first check wins, so with a single page (pageCount 1, currentPage 0) onFirstPage is
    // called.
    if (currentPage <= 0) {
      scrollStateListener.onFirstPage();
    } else if (currentPage >= pageCount - 1) {
      scrollStateListener.onLastPage();
    } else {
      scrollStateListener.onMiddlePage();
    }
  }

  public final void setDefaultItemsPerPage() {
    // Sets 3 items per page, which onLayout and the scroll methods use for page counts and
    // positions.
    itemsPerPage = 3;
  }

  public final void initGestureDetector() {
    // Touch events reach ScrollGestureListener only after this has been called.
    gestureDetector = new GestureDetector(getContext(),
        new ScrollGestureListener(this));
  }
}
