/*
 * Singleton Surrogate constructed with null as its argument.
 */
package com.cysalix.mixc

object NullSurrogate : Surrogate<Any?>(null)
