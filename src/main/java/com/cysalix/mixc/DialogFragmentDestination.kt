/*
 * Builder for a dialog-fragment navigation destination, keyed by a numeric id or by a route. Both
 * constructors store the DialogFragment class. build() lets the base builder make the destination
 * and then sets that class's JVM name as its class name.
 */
package com.cysalix.mixc

import androidx.fragment.app.DialogFragment

import kotlin.reflect.KClass

@NavDestinationDsl
public class DialogFragmentDestination : NavDestinationBuilder<DialogFragmentNavigator.Destination> {
    private var fragmentClass: KClass<out DialogFragment>

    @Deprecated(
        "Use routes to build your DialogFragmentNavigatorDestination instead",
        ReplaceWith(
            "DialogFragmentNavigatorDestinationBuilder(navigator, route = id.toString(), fragmentClass) "
        )
    )
    public constructor(
        navigator: DialogFragmentNavigator,
        @IdRes id: Int,
        fragmentClass: KClass<out DialogFragment>
    ) : super(navigator, id) {
        this.fragmentClass = fragmentClass
    }

    public constructor(
        navigator: DialogFragmentNavigator,
        route: String,
        fragmentClass: KClass<out DialogFragment>
    ) : super(navigator, route) {
        this.fragmentClass = fragmentClass
    }

    /**
     * The base build() runs first, so the class name is set on the destination it returns.
     */
    override fun build(): DialogFragmentNavigator.Destination {
        return super.build().also {
            it.setClassName(fragmentClass.java.name)
        }
    }
}
