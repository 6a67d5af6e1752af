/*
 * Opens a single-choice language picker when the settings dialog's language button is tapped.
 * Picking an entry goes to LanguageItemClickListener; the one button goes to
 * DialogDismissListener.
 */
package com.dalrovel.heroes.view.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.LocaleConfig;
import com.dalrovel.heroes.R;

/**
 * 语言设置
 * 
 */
final class LanguageClickListener extends SoundClickListener {

    final SettingDialog owner;

    LanguageClickListener(SettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onViewClicked(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                owner.getContext());
        builder.setTitle(R.string.chooselanguage);
        // A checked index of -1 means no entry starts out selected.
        builder.setSingleChoiceItems(LocaleConfig.LANGUAGE_NAMES,
                -1, new LanguageItemClickListener(this));
        // The positive button carries the cancel label and only dismisses the picker.
        builder.setPositiveButton(R.string.btn_cancel,
                new DialogDismissListener(this));
        builder.create().show();
    }

}
