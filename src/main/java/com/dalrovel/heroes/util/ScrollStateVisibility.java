package com.dalrovel.heroes.util;

import android.view.View;
import android.widget.ImageView;

import com.dalrovel.heroes.view.ScrollListener;

/**
 * Shows or hides the page arrows to match the scroll position reported by the scroll view.
 */
final class ScrollStateVisibility implements ScrollListener {
  private final ImageView leftArrow;
  private final ImageView rightArrow;

  ScrollStateVisibility(ImageView leftArrow, ImageView rightArrow) {
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @Override
  public final void onScrollStart() {
    leftArrow.setVisibility(View.INVISIBLE);
    rightArrow.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onScrollEnd() {
    leftArrow.setVisibility(View.VISIBLE);
    rightArrow.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onScrollChanged() {
    rightArrow.setVisibility(View.INVISIBLE);
    leftArrow.setVisibility(View.VISIBLE);
  }
}
