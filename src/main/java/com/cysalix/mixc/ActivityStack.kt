/*
 * Keeps an app-wide list of weak activity references in insertion order. Removal matches by
 * reference identity, so removeActivity needs the same WeakReference object that was added.
 */
package com.cysalix.mixc

import android.app.Activity
import java.lang.ref.WeakReference

object ActivityStack {
    const val TAG = "CustomActivityManager"

    @JvmField
    val activityRefs = ArrayList<WeakReference<Activity>?>()

    fun addActivity(weakActivity: WeakReference<Activity>?) = activityRefs.add(weakActivity)

    /** Finishes every tracked activity except the most recently added one. */
    fun finishAll() {
        if (activityRefs.size <= 1) return

        // take(size - 1) skips the newest entry; cleared references and activities that are
        // already finishing are skipped.
        for (ref in activityRefs.take(activityRefs.size - 1)) {
            val activity = ref?.get()
            if (activity != null && !activity.isFinishing) activity.finish()
        }
    }

    fun removeActivity(weakActivity: WeakReference<Activity>?) = activityRefs.remove(weakActivity)

    fun getActivityCount() = activityRefs.size
}
