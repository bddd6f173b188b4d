package com.cysalix.mixc

import androidx.navigation.NavGraph

/**
 * Construct a new [NavGraph]
 *
 * @param host the [NavGraphHost] the graph is built with
 * @param startDestination the starting destination's id for this NavGraph
 * @param id the graph's id
 * @param builder the builder used to construct the graph
 */
@Deprecated(
    message = "Use routes to build your NavGraph instead",
    replaceWith = ReplaceWith(
        "navigation(startDestination = startDestination.toString(), route = id.toString()) { builder.invoke() }"
    )
)
/**
 * apply runs the builder block before build(), so every destination it adds ends up in the
 * returned graph. The start destination defaults to id 0 when none is given.
 */
internal inline fun buildNavGraphById(
    host: NavGraphHost,
    @IdRes startDestination: Int = 0,
    @IdRes id: Int,
    builder: NavGraphBuilder.() -> Unit
): NavGraph = NavGraphBuilder(host, startDestination, id).apply(builder).build()

/**
 * Construct a new [NavGraph]
 *
 * @param host the [NavGraphHost] the graph is built with
 * @param startDestination the starting destination's route for this NavGraph
 * @param route the graph's route, may be null
 * @param builder the builder used to construct the graph
 */
internal inline fun buildNavGraphByRoute(
    host: NavGraphHost,
    startDestination: String,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit
): NavGraph = NavGraphBuilder(host, startDestination, route).apply(builder).build()

/**
 * DSL for constructing a new [NavGraph]
 *
 * @param startDestination the starting destination's id for this NavGraph
 * @param id the graph's id
 * @param builder the builder used to construct the graph
 */
@Deprecated(
    message = "Use routes to build your nested NavGraph instead",
    replaceWith = ReplaceWith(
        "navigation(startDestination = startDestination.toString(), route = id.toString()) { builder.invoke() }"
    )
)
/**
 * The nested graph shares this builder's provider instead of taking a host. It is added as a
 * destination of the enclosing graph.
 */
internal inline fun NavGraphBuilder.addNestedNavGraphById(
    @IdRes startDestination: Int,
    @IdRes id: Int,
    builder: NavGraphBuilder.() -> Unit
) {
    addDestination(
        NavGraphBuilder(provider, startDestination, id).apply(builder)
    )
}

/**
 * DSL for constructing a new [NavGraph]
 *
 * @param startDestination the starting destination's route for this NavGraph
 * @param route the graph's route
 * @param builder the builder used to construct the graph
 */
internal inline fun NavGraphBuilder.addNestedNavGraphByRoute(
    startDestination: String,
    route: String,
    builder: NavGraphBuilder.() -> Unit
) {
    // Passes the nested builder with its block already applied, reusing this builder's provider.
    addDestination(
        NavGraphBuilder(provider, startDestination, route).apply(builder)
    )
}
