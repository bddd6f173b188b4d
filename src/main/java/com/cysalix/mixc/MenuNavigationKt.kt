package com.cysalix.mixc

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

/**
 * Helper method to call [NavigationUI.onNavDestinationSelected] for this menu item.
 *
 * @param navController navController to use when launching the navigation action
 */
fun MenuItem.onNavDestinationSelected(
    navController: NavController
): Boolean = NavigationUI.onNavDestinationSelected(this, navController)
