/*
 * Request delegate for the store catalogue call that forwards the status code and body unchanged
 * to StoreDialogView.onItemsLoaded.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;

final class StoreItemsCallback extends BaseApiRequestDelegate {
    StoreItemsCallback(StoreDialogView storeDialogView) {
        super();
        owner = storeDialogView;
    }

    @Override
    public final void handleResponse() {
        owner.onItemsLoaded(code, body);
    }

    final StoreDialogView owner;
}
