/*
 * Static view helpers: building the paged UponScrollView wired to its two arrows, showing short
 * toasts, and attaching a view to the window or detaching it from its parent.
 */
package com.dalrovel.heroes.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalrovel.heroes.view.UponScrollView;

public final class ViewUtils {
  public static UponScrollView createScrollView(ImageView previousArrow,
      ImageView nextArrow) {
    // The scroll view takes its context from the previous arrow, so both arrows are expected to share
    // the same context.
    UponScrollView scrollView = new UponScrollView(previousArrow.getContext());
    // The scroll view fills its parent in both directions.
    scrollView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
    scrollView.setVerticalCenter();
    scrollView.initGestureDetector();
    // A positive items-per-page value must be set before the first layout, because onLayout
    // divides the adapter count by it; this sets 3.
    scrollView.setDefaultItemsPerPage();
    // Item spacing is the 5.0F value converted by DensityUtils.dpToPx with the arrows' context.
    scrollView.setItemSpacing(DensityUtils.dpToPx(previousArrow.getContext(), 5.0F));
    // From here on the arrows' visibility follows the page changes reported by updateScrollState.
    scrollView.setScrollStateListener(new ScrollStateVisibility(nextArrow, previousArrow));
    return scrollView;
  }

  public static void showToast(int stringResource, Context c) {
    Toast.makeText(c, stringResource, Toast.LENGTH_SHORT).show();
  }

  /**
   * A null view is ignored. The view's context must be an Activity, or the cast throws
   * ClassCastException.
   */
  public static void addToWindow(View view) {
    if (view == null) {
      return;
    }
    // Only a view without a parent is added, so a second call for a view already in the window
    // adds nothing.
    if (view.getParent() == null) {
      view.requestFocus();
      ((Activity)view.getContext()).getWindow().addContentView(
          view, new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.FILL_PARENT,
              RelativeLayout.LayoutParams.FILL_PARENT));
    }
  }

  /**
   * Unlike showToast, a null context is skipped silently instead of being handed to Toast.
   */
  public static void showToastText(String message, Context c) {
    if (c != null) {
      Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Does nothing for a null view or for a parent that is not a ViewGroup; any exception during
   * removal is logged at debug level instead of being thrown.
   */
  public static void removeFromParent(View v) {
    if (v != null) {
      try {
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {
          ((ViewGroup) p).removeView(v);
        }
      } catch (Exception e) {
        Log.d("upon", "can't remove view \"" + v.toString()
            + "\" from its parent", e);
      }
    }
  }
}
