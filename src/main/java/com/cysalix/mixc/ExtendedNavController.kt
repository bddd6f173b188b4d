/*
 * Subclasses the navigation controller only to make its host-wiring methods final: each override
 * forwards straight to the superclass, so behaviour is unchanged, but further subclasses cannot
 * replace how the lifecycle owner, back dispatcher, view-model store or back handling are set.
 */
package com.cysalix.mixc

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController

/**
 * [NavController] whose host setters can no longer be overridden by subclasses.
 */
open class ExtendedNavController(context: Context) : NavController(context) {

    final override fun setLifecycleOwner(owner: LifecycleOwner) {
        super.setLifecycleOwner(owner)
    }

    final override fun setOnBackPressedDispatcher(dispatcher: OnBackPressedDispatcher) {
        super.setOnBackPressedDispatcher(dispatcher)
    }

    final override fun setViewModelStore(viewModelStore: ViewModelStore) {
        super.setViewModelStore(viewModelStore)
    }

    final override fun enableOnBackPressed(enabled: Boolean) {
        super.enableOnBackPressed(enabled)
    }
}
