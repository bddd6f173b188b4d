/*
 * Wraps one pushed MessageModel for EventBus subscribers; the constructor sets the reference once
 * and it is never replaced.
 */
package com.cysalix.mixc;

import com.cysalix.lib.model.MessageModel;

/**
 * 收到推送消息事件（EventBus）
 */
public class MessageReceivedEvent {
    private final MessageModel message;

    public MessageReceivedEvent(MessageModel message) {
        this.message = message;
    }

    public MessageModel getMessage() {
        return message;
    }
}
