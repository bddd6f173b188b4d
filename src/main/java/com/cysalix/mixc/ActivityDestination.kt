package com.cysalix.mixc

import androidx.annotation.IdRes
import androidx.navigation.ActivityNavigator

/**
 * Adds an [Activity] destination with the given [route] to this [NavGraphBuilder]
 *
 * @param route the route to the [Activity] destination
 * @param builder the [ActivityDestinationBuilder] builder used to construct the [Activity]
 */
public fun NavGraphBuilder.activity(
    route: String,
    builder: ActivityDestinationBuilder.() -> Unit
) {
    // The builder block runs through apply before the destination is added, so all its settings
    // are in place when registered.
    destination(
        ActivityDestinationBuilder(
            provider[ActivityNavigator::class],
            route
        ).apply(builder)
    )
}

/**
 * Adds an [Activity] destination with the given [id] to this [NavGraphBuilder]
 *
 * @param id the id of the [Activity] destination
 * @param builder the [ActivityDestinationBuilder] builder used to construct the [Activity]
 */
@Deprecated(
    message = "Use routes to build your ActivityDestination instead",
    replaceWith = ReplaceWith(
        "activity(" +
                "route = id.toString()" +
                ") { " +
                "builder.invoke() " +
                "}"
    )
)
/**
 * The suggested replacement turns the numeric id into a route with id.toString() and reruns the
 * same builder.
 */
public fun NavGraphBuilder.activityById(
    @IdRes id: Int,
    builder: ActivityDestinationBuilder.() -> Unit
) {
    destination(
        ActivityDestinationBuilder(
            provider[ActivityNavigator::class],
            id,
        ).apply(builder)
    )
}
