package com.dalrovel.heroes.view;

import com.dalrovel.heroes.MainActivity;

/**
 * Confirming a quick resume from a message opens store dialog 3, the same as in the harbor flow.
 */
final class MessageConfirmCallback implements YesNoCallback
{
    final MessageItemView	messageView;

    MessageConfirmCallback(MessageItemView messageView)
    {
        this.messageView = messageView;
    }

    @Override
    public void onConfirm()
    {
        MainActivity.instance.showStoreDialog(3);
    }
}
