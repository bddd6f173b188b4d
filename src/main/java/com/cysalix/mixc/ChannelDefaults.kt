package com.cysalix.mixc

// A deferred result that can be completed with a value or with an exception.
interface ChannelDefaults<T> : f91<T> {
    /**
     * Both methods report through their Boolean whether the call took effect.
     */
    fun trySendValue(value: T): Boolean
    fun closeWithCause(exception: Throwable): Boolean
}
