/*
 * Tracker wrapper that hands back every tracker unchanged, adding no behaviour.
 */
package com.cysalix.mixc

object NoOpTrackerProvider : TrackerWrapper {

    override fun wrapTracker(tracker: Tracker): Tracker {
        return tracker
    }

}
