/*
 * Subclasses choose, for each Throwable class, a function that converts thrown instances.
 */
package com.cysalix.mixc

internal abstract class ThrowableMapper {

    abstract fun mapThrowable(throwableClass: Class<out Throwable>): (Throwable) -> Throwable
}
