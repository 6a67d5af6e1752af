/*
 * Keeps a pair of page arrows in step with a paged scroll view: on the first page only the next
 * arrow shows, on the last page only the previous arrow shows, and in between both show. Hidden
 * arrows use INVISIBLE, so they keep their space in the layout.
 */
package com.dalrovel.heroes.util;

import android.view.View;
import android.widget.ImageView;

import com.dalrovel.heroes.view.ScrollListener;

final class ScrollStateVisibility implements ScrollListener {
  private final ImageView nextArrow;
  private final ImageView previousArrow;

  /**
   * Takes next before previous, the reverse of createScrollView's own parameter order, which
   * passes them through in this order.
   */
  ScrollStateVisibility(ImageView nextArrow, ImageView previousArrow) {
    this.nextArrow = nextArrow;
    this.previousArrow = previousArrow;
  }

  @Override
  public final void onLastPage() {
    nextArrow.setVisibility(View.INVISIBLE);
    previousArrow.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onMiddlePage() {
    nextArrow.setVisibility(View.VISIBLE);
    previousArrow.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onFirstPage() {
    previousArrow.setVisibility(View.INVISIBLE);
    nextArrow.setVisibility(View.VISIBLE);
  }
}
