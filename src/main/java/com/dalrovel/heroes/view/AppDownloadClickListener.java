/*
 * Reports a cross-promotion log through GameApi when an app row is tapped, sending the resolved
 * device id, this app's package name and the row item's appId, with a MarketLinkCallback for the
 * reply.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.util.DeviceIdResolver;

final class  AppDownloadClickListener  extends SoundClickListener {

  @Override
  public final void onViewClicked(View view) {
    String packageName = owner.getContext().getPackageName();
    GameApi.getInstance().addCrossLog(new MarketLinkCallback(this), DeviceIdResolver.resolveDeviceId(owner.getContext()), packageName, owner.item.appId);
  }

  AppDownloadClickListener(AppItemView crossRef) {
    owner = crossRef;
  }
  /**
   * The row view whose item supplies the appId and whose context resolves the device id and
   * package name.
   */
  final AppItemView owner;

}
