/*
 * Click handler for the language picker's cancel button: it closes the dialog that delivered the
 * click and does nothing else.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.DialogInterface;

/**
 * 取消按钮，关闭对话框
 * 
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {

    final LanguageClickListener owner;

    DialogDismissListener(LanguageClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
