/*
 * Lets any implementer expose an AndroidX Lifecycle for observers to use.
 */
package com.cysalix.mixc

import androidx.lifecycle.Lifecycle

interface LifecycleProvider {

    val lifecycle: Lifecycle
}
