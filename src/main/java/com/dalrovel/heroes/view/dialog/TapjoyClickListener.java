/*
 * Handles clicks on the optional tapjoy_btn shared by all dialogs: it makes a fixed series of
 * library calls, one of them given the player id as a string, then passes the fixed label
 * TAPJOY_dialog_top to another library call.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;

final class TapjoyClickListener extends SoundClickListener {
    final BaseDialog dialog;

    TapjoyClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewClicked(View view) {
        com.tapjoy.e.a();
        com.tapjoy.e.a(String.valueOf(MainActivity.instance.getPlayId()));
        com.tapjoy.e.a();
        com.tapjoy.e.b();
        com.flurry.android.c.a("TAPJOY_dialog_top");
    }
}
