/*
 * Pages the boss list: move_previous calls scrollPrevious, move_next calls scrollNext, and any
 * other view does nothing.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.heroes.R;

final class PageClickListener implements View.OnClickListener
{
  PageClickListener(BossListDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    if (view.getId() == R.id.move_previous)
      this.dialog.scrollView.scrollPrevious();
    // Works as an if: it returns unless the clicked view is move_next.
    while (view.getId() != R.id.move_next)
      return;
    this.dialog.scrollView.scrollNext();
  }

  final BossListDialog dialog;
}
