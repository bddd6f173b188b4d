/*
 * Immutable pairing of a Guava EventBus with an arbitrary payload object; both fields are final.
 */
package com.cysalix.mixc;

import com.google.common.eventbus.EventBus;

/**
 * 事件封装类
 */

public final class EventHolder {

    public final EventBus eventBus;
    public final Object payload;

    public EventHolder(EventBus eventBus, Object payload) {
        this.eventBus = eventBus;
        this.payload = payload;
    }
}
