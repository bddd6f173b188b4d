/*
 * Listener with one callback per lifecycle step, each given the LifecycleHost that reached that
 * step.
 */
package com.cysalix.mixc

interface LifecycleOwnerObserver : LifecycleListener {

    fun onCreate(owner: LifecycleHost)

    fun onResume(owner: LifecycleHost)

    fun onPause(owner: LifecycleHost)

    fun onDestroy(owner: LifecycleHost)

    fun onStart(owner: LifecycleHost)

    fun onStop(owner: LifecycleHost)
}
