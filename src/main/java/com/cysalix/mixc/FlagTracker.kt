package com.cysalix.mixc

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class FlagTracker {
    @JvmField
    val flags: MutableMap<String, Int> = HashMap<String, Int>()

    /**
     * Adds a flag to the given identifier.
     *
     * @param name The ID to which the flag should be added.
     * @param type The flag to add.
     * @return true if the flag was not set before.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    fun addFlag(name: String, type: Int): Boolean {
        // A name with no entry counts as having no flags set.
        val prevFlag = flags[name] ?: 0
        val prevEnabled = (prevFlag and type) != 0
        flags[name] = prevFlag or type
        // True only if none of the bits in type were set before; the bits are stored either way.
        return !prevEnabled
    }
}
