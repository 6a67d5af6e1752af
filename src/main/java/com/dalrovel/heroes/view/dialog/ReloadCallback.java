package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;

/**
 * Forwards the response to a static handler on the dialog.
 */
final class ReloadCallback extends BaseApiRequestDelegate {
    ReloadCallback(AttackListDialog attackListDialog) {
        super();
        owner = attackListDialog;
    }

    @Override
    public final void handleResponse() {
        owner.onAttackListLoaded(code, body);
    }

    final AttackListDialog owner;
}
