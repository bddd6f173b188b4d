/*
 * Returns the Lifecycle that a LifecycleSource reports through getOwnerLifecycle.
 */
package com.cysalix.mixc;

import androidx.lifecycle.Lifecycle;

public final class LifecycleUtils {
    @NonNull2
    public static Lifecycle getLifecycle(LifecycleSource lifecycleOwner) {
        return lifecycleOwner.getOwnerLifecycle();
    }
}
