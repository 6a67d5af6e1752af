/*
 * Handles the two action buttons on a message row, choosing by which button was clicked and by
 * owner.message.type. Most paths end in the shared removal block, which drops the message locally,
 * refreshes the message dialog's selected tab and then reports the message id to GameApi with an
 * EmptyCallback. Type 3 replies and returns. Types 5 to 8 on the second button start a revenge
 * instead.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.store.MessageStore;

/**
 * 操作按钮点击响应
 */
final class ActionClickListener extends SoundClickListener {

    final MessageItemView owner;

    ActionClickListener(MessageItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onViewClicked(View v) {
        // Starts true, so any button or type not matched below removes the message, including
        // clicks from other view ids.
        boolean needsUpdate = true;
        if (v.getId() == R.id.btn1) {
            switch (owner.message.type) {
                // State 2 opens the stats dialog and then still removes the message.
                case 2:
                    MainActivity.instance.showStatsDialog(3);
                    break;
                case 3:
                    MessageItemView.reply(owner, false);
                    return;
            }
        } else if (v.getId() == R.id.btn2) {
            switch (owner.message.type) {
                // 接受邀请
                case 3:
                    MessageItemView.reply(owner, true);
                    return;
                case 5:
                case 6:
                case 7:
                case 8:
                    MessageItemView.revenge(owner);
                    // Cleared so that a revenge leaves the message in the list.
                    needsUpdate = false;
                    break;
            }
        }

        if (needsUpdate) {
            // exec update
            MessageStore.removeMessage(owner.message);
            MainActivity.instance.messageDialog.refreshSelectedTab();
            GameApi.getInstance()
                    .updateMessage(owner.message.id, new EmptyCallback(owner));
        }
    }
}
