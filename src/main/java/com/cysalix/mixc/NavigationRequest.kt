package com.cysalix.mixc

import android.os.Bundle
import androidx.annotation.IdRes

/**
 * Holds a destination resource id with optional navigation options and default arguments.
 */
class NavigationRequest @JvmOverloads constructor(
    @get:IdRes @param:IdRes val destinationId: Int,
    var navOptions: NavOptions? = null,
    var defaultArguments: Bundle? = null
)
