/*
 * Plain click listener, without SoundClickListener behaviour, that removes the DuelTipView it
 * belongs to from its parent.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.heroes.util.ViewUtils;

final class  TipGoBackListener  implements android.view.View.OnClickListener {

  @Override
  public final void onClick(View view) {
    ViewUtils.removeFromParent(owner);
  }

  TipGoBackListener(DuelTipView view) {
    owner = view;
  }
  final DuelTipView owner;
}
