/*
 * Handles the reply to accepting or declining an invite from a message row. On code 200 it shows a
 * success toast chosen by isAcceptInvite, removes the message locally, refreshes the message
 * dialog's selected tab and reports the message id to GameApi with an EmptyCallback. Any other
 * code shows an error toast and leaves the message in place. The loading indicator is hidden
 * either way.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.store.MessageStore;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 操作回调
 */
final class FriendInviteCallback extends BaseApiRequestDelegate {

    final MessageItemView owner;
    private final boolean isAcceptInvite;

    FriendInviteCallback(MessageItemView owner, boolean isAcceptInvite) {
        super();
        this.owner = owner;
        this.isAcceptInvite = isAcceptInvite;
    }

    @Override
    public final void handleResponse() {
        if (this.code == 200) {
            if (this.isAcceptInvite) {
                ViewUtils.showToast(R.string.stip_accept_frindinvite_succ, owner.getContext());
            } else {
                ViewUtils.showToast(R.string.tip_success, owner.getContext());
            }
            MessageStore.removeMessage(owner.message);
            MainActivity.instance.messageDialog.refreshSelectedTab();
            GameApi.getInstance().updateMessage(owner.message.id, new EmptyCallback(owner));
        } else {
            ViewUtils.showToast(R.string.common_error, owner.getContext());
        }
        MainActivity.instance.hideLoading();
    }
}
