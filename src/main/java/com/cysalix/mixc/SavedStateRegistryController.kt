package com.cysalix.mixc

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * A class responsible for controlling [SavedStateRegistry] of its owner.
 *
 *
 * Instances of this class must be instantiated using the [attach] method.
 */
class SavedStateRegistryController private constructor(private val owner: SavedStateRegistryProvider) {

    private val registry = SavedStateRegistry()

    private var isRestored = false

    /**
     * Returns the [SavedStateRegistry] owned by this object.
     */
    val savedStateRegistry: SavedStateRegistry
        get() = registry

    /**
     * Call this method from owner's constructor to attach [SavedStateRegistry] to its owner.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching after INITIALIZED throws IllegalStateException.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.a(Recreator(owner))
        registry.g(lifecycle)
        // Marks attachment done, so performRestore attaches at most once.
        isRestored = true
    }

    /**
     * Call this method to restore state of [SavedStateRegistry] from previous state retrieved
     * from [performSave].
     *
     * @param savedState the bundle retrieved from [performSave]
     */
    fun performRestore(savedState: Bundle?) {
        // Restore attaches lazily when performAttach was not called first.
        if (!isRestored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring once the owner is STARTED or later throws IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.h(savedState)
    }

    /**
     * Call this method to perform save a state of [SavedStateRegistry] to the [outBundle]. Bundle
     * can be later passed to [performRestore] to restore a [SavedStateRegistry] to its previous
     * state.
     */
    fun performSave(outBundle: Bundle) {
        registry.i(outBundle)
    }

    /**
     * Only way to create an instance, since the constructor is private.
     */
    companion object Companion {
        @JvmStatic
        fun attach(owner: SavedStateRegistryProvider): SavedStateRegistryController = SavedStateRegistryController(owner)
    }
}
