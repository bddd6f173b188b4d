/*
 * Supplies a Store, which is always a new NoOpHandle.
 */
package com.cysalix.mixc

fun createStore() : Store {
    return NoOpHandle()
}
