/*
 * Being extensions, these handlers are resolved statically, and a member with the same signature
 * on the observer always takes precedence over them.
 */
package com.cysalix.mixc

// No-op defaults for the lifecycle callbacks of a LifecycleOwnerObserver.

fun LifecycleOwnerObserver.onCreate(owner: LifecycleProvider) {
}

fun LifecycleOwnerObserver.onStart(owner: LifecycleProvider) {
}


fun LifecycleOwnerObserver.onResume(owner: LifecycleProvider) {
}

fun LifecycleOwnerObserver.onPause(owner: LifecycleProvider) {
}

fun LifecycleOwnerObserver.onStop(owner: LifecycleProvider) {
}


fun LifecycleOwnerObserver.onDestroy(owner: LifecycleProvider) {
}
