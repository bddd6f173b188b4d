/*
 * Adds typed publish and observe pairs to DataProvider, each looking up an EventObservable by
 * string key in its context. A value set through setX reaches whoever observes the same key with
 * the same type. Nothing here stops one key from being used with two different types.
 */
package com.cysalix.mixc

import com.belberio.lib.page.event.EventObservable

fun DataProvider<*>.setBoolean(contextKey: String, value: Boolean) {
    // The type argument must be written out because nothing else fixes it, while the observe
    // functions infer it from their declared return type.
    context.observable<Boolean>(contextKey).publish(value)
}

fun DataProvider<*>.observeBoolean(contextKey: String): EventObservable<Boolean> {
    return context.observable(contextKey)
}

fun DataProvider<*>.setInt(contextKey: String, value: Int) {
    context.observable<Int>(contextKey).publish(value)
}

fun DataProvider<*>.observeInt(contextKey: String): EventObservable<Int> {
    return context.observable(contextKey)
}

fun DataProvider<*>.setDouble(contextKey: String, value: Double) {
    context.observable<Double>(contextKey).publish(value)
}

fun DataProvider<*>.observeDouble(contextKey: String): EventObservable<Double> {
    return context.observable(contextKey)
}

fun DataProvider<*>.setLong(contextKey: String, value: Long) {
    context.observable<Long>(contextKey).publish(value)
}

fun DataProvider<*>.observeLong(contextKey: String): EventObservable<Long> {
    return context.observable(contextKey)
}

fun DataProvider<*>.setFloat(contextKey: String, value: Float) {
    context.observable<Float>(contextKey).publish(value)
}

fun DataProvider<*>.observeFloat(contextKey: String): EventObservable<Float> {
    return context.observable(contextKey)
}

fun DataProvider<*>.setString(contextKey: String, value: String) {
    context.observable<String>(contextKey).publish(value)
}

fun DataProvider<*>.observeString(contextKey: String): EventObservable<String> {
    return context.observable(contextKey)
}
