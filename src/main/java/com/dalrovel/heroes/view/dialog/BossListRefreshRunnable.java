/*
 * Redraws the boss list header; BossListRefreshTask posts it to the UI thread every second.
 */
package com.dalrovel.heroes.view.dialog;

final class BossListRefreshRunnable implements Runnable
{
  BossListRefreshRunnable(BossListDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    this.dialog.updateHeader();
  }

  final BossListDialog dialog;
}
