/*
 * Delivers each dispatched value to every registered subscriber in registration order;
 * CallbackSubscriber lets a plain lambda subscribe.
 */
package com.belberio.lib.page.event

/** 事件的订阅者 */
fun interface EventSubscriber<T> {
    fun onEvent(value: T)
}

/** 把函数包装为 [EventSubscriber] */
class CallbackSubscriber<T>(private val callback: (T) -> Unit) : EventSubscriber<T> {
    override fun onEvent(value: T) = callback(value)
}

/** 按注册顺序把事件分发给订阅者 */
class EventDispatcher<T> {
    private val subscribers = ArrayList<EventSubscriber<T>>()

    fun register(subscriber: EventSubscriber<T>) {
        subscribers.add(subscriber)
    }

    fun dispatch(value: T) {
        // Iterating a copy means a subscriber registered during dispatch misses the current value
        // instead of changing the list mid-loop.
        ArrayList(subscribers).forEach { it.onEvent(value) }
    }
}
