/*
 * OK handler for a RewardView: it notifies the view's DismissListener, when one was given, before
 * removing the view from its parent.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.util.ViewUtils;

final class  RewardOkListener  extends SoundClickListener {

  @Override
  public final void onViewClicked(View view) {
    if(owner.listener != null) {
      owner.listener.onDismiss();
    }
    ViewUtils.removeFromParent(owner);
  }

  RewardOkListener(RewardView ownerRef) {
    owner = ownerRef;
  }
  final RewardView owner;
}
