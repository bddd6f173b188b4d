package com.cysalix.mixc

import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.ActivityNavigator

/**
 * Helper method to build [ActivityNavigator.Extras].
 *
 * @param activityOptions An [ActivityOptionsCompat] with the desired Activity Transition options
 * @param flags flags to add to the extras
 */
fun buildExtras(
    activityOptions: ActivityOptionsCompat? = null,
    flags: Int = 0
): ActivityNavigator.Extras = ActivityNavigator.Extras.Builder().run {
    // Null options leave the builder's own default in place.
    if (activityOptions != null) {
        setActivityOptions(activityOptions)
    }
    // The default flags value of 0 adds no flags.
    addFlags(flags)
    build()
}
