/*
 * Callback interface that delivers one result object, which is marked as non-null.
 */
package com.cysalix.mixc;

public interface Callback2 {
    void onResult(@NonNull CallbackResult result);
}
