/*
 * Internal holder of a single constant, DEFAULT_VALUE.
 */
package com.cysalix.mixc

internal object Flags {
    /* 默认值 */
    const val DEFAULT_VALUE = 0x01
}
