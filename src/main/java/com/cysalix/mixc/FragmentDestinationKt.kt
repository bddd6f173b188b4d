/*
 * NavGraphBuilder extensions that add a fragment destination for the fragment type F, keyed by id
 * (deprecated) or by route, with or without a builder block. Each one gets the FragmentNavigator
 * from the graph's provider, makes a FragmentDestinationBuilder for F::class, applies the block if
 * one is given, and passes the builder to destination().
 */
package com.cysalix.mixc

import androidx.fragment.app.Fragment

@Deprecated(
    "Use routes to create your FragmentDestination instead",
    ReplaceWith(
        expression = "fragment<F>(route = id.toString())"
    )
)
/**
 * F is reified so that F::class can be read at the call site, which requires these functions to be
 * inline.
 */
inline fun <reified F : Fragment> NavGraphBuilder.fragmentById(@IdRes id: Int) =
    destination(FragmentDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), id, F::class))

@Deprecated(
    "Use routes to create your FragmentDestination instead",
    ReplaceWith(
        expression = "fragment<F>(route = id.toString()) { builder.invoke() }"
    )
)
/**
 * The block runs through apply before destination() is called, so anything it sets on the builder
 * is already in place.
 */
inline fun <reified F : Fragment> NavGraphBuilder.fragmentByIdWithBuilder(
    @IdRes id: Int,
    builder: FragmentDestinationBuilder.() -> Unit
) = destination(
    FragmentDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), id, F::class).apply(
        builder
    )
)

inline fun <reified F : Fragment> NavGraphBuilder.fragmentByRoute(
    route: String
) = destination(FragmentDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), route, F::class))

inline fun <reified F : Fragment> NavGraphBuilder.fragmentByRouteWithBuilder(
    route: String,
    builder: FragmentDestinationBuilder.() -> Unit
) = destination(
    FragmentDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), route, F::class).apply(
        builder
    )
)
