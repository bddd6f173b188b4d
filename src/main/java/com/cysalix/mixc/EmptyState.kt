/*
 * A list state that never holds a list; toString shows Active or New from the constructor flag.
 */
package com.cysalix.mixc

class EmptyState(private val active: Boolean) : ListState {

    override fun isActive(): Boolean {
        return active
    }

    override fun getList(): ItemList? {
        return null
    }

    override fun toString(): String {
        return "Empty{${if (isActive()) "Active" else "New"}}"
    }
}
