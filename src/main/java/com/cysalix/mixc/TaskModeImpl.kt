/*
 * Carries a fixed task mode and has nothing to release.
 */
package com.cysalix.mixc

internal class TaskModeImpl(override val taskMode: Int) : Task {
    override fun onRelease() {}
}
