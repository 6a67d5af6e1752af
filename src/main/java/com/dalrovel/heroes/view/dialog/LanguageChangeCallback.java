/*
 * Handles the server's reply to a language change request. On status 200 it shows a success toast,
 * switches the default locale and the app resources to the chosen language and country, closes the
 * settings dialog and the picker, and stores the pair in GameConfig and gameStorage. Any other
 * status shows a generic error toast. The loading indicator shown by LanguageItemClickListener is
 * hidden in both cases.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.DialogInterface;
import android.content.res.Configuration;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.LocaleConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

import java.util.Locale;

/**
 * 切换语言请求回调
 * 
 */
final class LanguageChangeCallback extends BaseApiRequestDelegate {

    final LanguageItemClickListener owner;

    /**
     * Position in the parallel LocaleConfig.LANGUAGE_CODES and COUNTRY_CODES arrays that the
     * player tapped in the picker.
     */
    private final int languageIndex;

    /**
     * The picker dialog, kept so it can be dismissed once the change succeeds.
     */
    private final DialogInterface languageDialog;

    LanguageChangeCallback(LanguageItemClickListener listener, int index,
            DialogInterface dialog) {
        owner = listener;
        languageIndex = index;
        languageDialog = dialog;
    }

    @Override
    public final void handleResponse() {
        if (code == 200) {
            // owner.owner.owner walks from the item listener to LanguageClickListener and then to
            // the SettingDialog, whose context is used here.
            ViewUtils.showToast(R.string.changelanguage_succs,
                    owner.owner.owner.getContext());
            // The new Locale is built from the same index into both arrays, so language and
            // country always come from one picker entry.
            Locale locale = new Locale(
                    LocaleConfig.LANGUAGE_CODES[languageIndex],
                    LocaleConfig.COUNTRY_CODES[languageIndex]);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            owner.owner.owner.getContext().getResources()
                    .updateConfiguration(config, null);
            // The store dialog may not exist; its cache is cleared only when it does.
            if (MainActivity.instance.storeDialog != null) {
                MainActivity.instance.storeDialog.clearStoreCache();
            }
            owner.owner.owner.dismiss();
            languageDialog.dismiss();
            // GameConfig and gameStorage get the same language and country pair, and pendingLocale
            // is reset to null afterwards.
            GameConfig.languageCode = LocaleConfig.LANGUAGE_CODES[languageIndex];
            GameConfig.countryCode = LocaleConfig.COUNTRY_CODES[languageIndex];
            MainActivity.instance.gameStorage.saveLanguage(
                    LocaleConfig.LANGUAGE_CODES[languageIndex],
                    LocaleConfig.COUNTRY_CODES[languageIndex]);
            GameConfig.pendingLocale = null;
        } else {
            ViewUtils.showToast(R.string.common_error,
                    owner.owner.owner.getContext());
        }
        // Runs on success and on failure alike, so the loading indicator never outlives the
        // request.
        MainActivity.instance.hideLoading();
    }

}
