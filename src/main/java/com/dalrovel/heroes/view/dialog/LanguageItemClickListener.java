/*
 * Reacts to a tap on one language in the picker. If the entry's country code differs from the
 * current GameConfig.countryCode, it shows the loading indicator, closes the picker and sends a
 * change request; LanguageChangeCallback handles the reply.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.DialogInterface;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.LocaleConfig;
import com.dalrovel.heroes.MainActivity;

/**
 * 选择语言
 * 
 */
final class LanguageItemClickListener implements
        DialogInterface.OnClickListener {

    final LanguageClickListener owner;

    LanguageItemClickListener(LanguageClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        // Only the country code is compared, so tapping the current entry does nothing and the
        // picker stays open.
        if (!LocaleConfig.COUNTRY_CODES[index]
                .equals(GameConfig.countryCode)) {
            MainActivity.instance.showLoading();
            dialog.dismiss();
            // The server gets language and country joined by an underscore; for example, language
            // en and country US are sent as en_US.
            GameApi
                    .getInstance()
                    .changeLanguage(
                            LocaleConfig.LANGUAGE_CODES[index] + "_"
                                    + LocaleConfig.COUNTRY_CODES[index],
                            new LanguageChangeCallback(this, index,
                                    dialog));
        }
    }

}
