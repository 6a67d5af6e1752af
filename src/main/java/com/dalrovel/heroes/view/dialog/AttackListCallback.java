/*
 * Request delegate for the attack-list call: handleResponse passes the reply's status code and
 * body straight to AttackListDialog.onAttackListLoaded, which does all checking.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;

/**
 * Forwards the attack list reply to the dialog.
 */
final class AttackListCallback extends BaseApiRequestDelegate {
    AttackListCallback(AttackListDialog attackListDialog) {
        super();
        owner = attackListDialog;
    }

    @Override
    public final void handleResponse() {
        owner.onAttackListLoaded(code, body);
    }

    final AttackListDialog owner;
}
