/*
 * Error callback that can also be passed as a (Throwable?) -> Unit function value.
 */
package com.cysalix.mixc

abstract class ThrowableCallback : (Throwable?) -> Unit {
    abstract fun onError(throwable: Throwable?)
}
