/*
 * Request delegate whose handleResponse does nothing; the message updates sent after a message is
 * removed use it, so their replies are ignored.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;

/**
 * 不处理响应的回调
 */
final class EmptyCallback extends BaseApiRequestDelegate {

    final MessageItemView owner;

    EmptyCallback(MessageItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleResponse() {

    }
}
