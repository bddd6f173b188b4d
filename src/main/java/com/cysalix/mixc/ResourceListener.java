/*
 * Receives notice when a LifecycleCallbacks resource is added or removed.
 */
package com.cysalix.mixc;

public interface ResourceListener {

    void onResourceAdded(@NonNull LifecycleCallbacks resource);

    void onResourceRemoved(@NonNull LifecycleCallbacks resource);
}
