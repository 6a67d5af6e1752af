/*
 * Handles the boss list reply: on HTTP 200 it parses the body into BossCache and shows the list,
 * and in every other case, including a 200 that leaves the cache empty, shows the common error
 * message.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.store.BossCache;
import com.dalrovel.heroes.util.ResponseParser;

final class BossListCallback extends BaseApiRequestDelegate
{
  BossListCallback(BossListDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void handleResponse()
  {
    if (this.code == 200)
    {
      ResponseParser.loadBossInfos(this.body);
      if (!BossCache.isCacheEmpty())
      {
        this.dialog.showList();
        return;
      }
    }
    this.dialog.showMessage(R.string.common_error);
  }

  final BossListDialog dialog;
}
