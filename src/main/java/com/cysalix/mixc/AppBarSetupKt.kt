package com.cysalix.mixc

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController

/**
 * Set up the action bar of an [AppCompatActivity] for use with the given [NavController].
 *
 * @param navController The [NavController] used to navigate between destinations.
 * @param drawerLayout The [DrawerLayout] added to the configuration built from the graph of
 *        [navController].
 */
fun AppCompatActivity.setupWithDrawer(
    navController: NavController,
    drawerLayout: DrawerLayout?,
) {
    val configuration = AppBarConfig.Builder(navController.graph)
        .setDrawerLayout(drawerLayout)
        .setFallbackOnNavigateUpListener { false }
        .build()
    NavigationUiHelper.setupActionBarWithNavController(this, navController, configuration)
}

/**
 * Without a configuration this matches setupWithDrawer called with a null drawer.
 */
fun AppCompatActivity.setupWithConfiguration(
    navController: NavController,
    configuration: AppBarConfig = AppBarConfig.Builder(navController.graph)
        .setDrawerLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()
) {
    NavigationUiHelper.setupActionBarWithNavController(this, navController, configuration)
}
