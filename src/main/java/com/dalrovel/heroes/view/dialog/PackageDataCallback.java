/*
 * Receives the package data that PackageDialog's constructor requests. A 200 reply goes through
 * ResponseParser.loadEquipment before refreshPackage redraws from CardInventory. Any other status
 * shows a generic error in the dialog.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ResponseParser;

/**
 * 背包数据请求回调
 * 
 */
final class PackageDataCallback extends BaseApiRequestDelegate {

    final PackageDialog owner;

    PackageDataCallback(PackageDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void handleResponse() {
        if (code == 200) {
            ResponseParser.loadEquipment(body);
            owner.refreshPackage();
        } else {
            owner.showMessage(R.string.common_error);
        }
    }

}
