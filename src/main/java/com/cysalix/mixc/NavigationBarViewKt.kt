/*
 * A one-line extension that hands this bar and the controller to
 * NavigationUI.setupWithNavController.
 */
package com.cysalix.mixc

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

/**
 * 将NavigationBarView绑定到NavController
 * 
 * @param controller NavController实例
 */
fun NavigationBarView.bindNavController(controller: NavController) {
    NavigationUI.setupWithNavController(this, controller)
}
