/*
 * Runs on the activity handler 400 ms after BaseDialog.show: it adds the dialog to the window and,
 * when AppConfig.tapjoyButtonEnabled is set and tapjoyAnim exists and is stopped, starts that
 * animation.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.AppConfig;
import com.dalrovel.heroes.util.ViewUtils;

final class DialogShowRunnable implements Runnable {
    final BaseDialog dialog;

    DialogShowRunnable(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ViewUtils.addToWindow(this.dialog);
        if (AppConfig.tapjoyButtonEnabled && this.dialog.tapjoyAnim != null
                && !this.dialog.tapjoyAnim.isRunning()) {
            this.dialog.tapjoyAnim.start();
        }
    }
}
