/*
 * Holds one event stream per key in a shared context map and remembers the latest value. Each
 * published value goes to two listener groups: observers, which get only later values, and
 * subscribers, which also get the latest value when they subscribe.
 */
package com.belberio.lib.page.event

/**
 * 事件发布以及订阅
 */
class EventObservable<T>(
    val contexts: HashMap<String, Any?>
) {

    var lastValue: T? = null
        private set

    private val publisher: EventDispatcher<T> by lazy {
        EventDispatcher<T>()
    }

    private val observer: EventDispatcher<T> by lazy {
        EventDispatcher<T>()
    }

    fun publish(v: T) {
        // Stored before dispatching, so any later subscribe replays it. Consumers added with
        // observe are called before those added with subscribe.
        lastValue = v
        publisher.dispatch(v)
        observer.dispatch(v)
    }

    fun subscribe(subscriber: EventSubscriber<T>) {
        observer.register(subscriber)
        // 订阅时立即回放最近一次的事件
        lastValue?.let {
            subscriber.onEvent(it)
        }
    }

    fun subscribeCallback(subscriber: (T) -> Unit) {
        subscribe(CallbackSubscriber(subscriber))
    }

    fun observe(consumer: EventSubscriber<T>) {
        publisher.register(consumer)
    }

    fun observeCallback(consumer: (T) -> Unit) {
        observe(CallbackSubscriber(consumer))
    }

    companion object {
        const val DEFAULT_KEY = "com.page.event.default.key"

        /**
         * Callers that pass the same map and key share one instance; the first call creates it and
         * stores it.
         */
        fun <T> getOrCreate(contexts: HashMap<String, Any?>, contextKey: String): EventObservable<T> {
            var data = contexts[contextKey]
            if (data == null) {
                data = EventObservable<T>(contexts)
                contexts[contextKey] = data
            }
            @Suppress("UNCHECKED_CAST")
            return data as EventObservable<T>
        }

    }
}
