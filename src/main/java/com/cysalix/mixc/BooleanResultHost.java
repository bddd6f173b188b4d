/*
 * Extends LifecycleCallbacks2 and nests a Listener that receives one boolean result.
 */
package com.cysalix.mixc;

public interface BooleanResultHost extends LifecycleCallbacks2 {
    interface Listener {
        void onResult(boolean accepted);
    }
}
