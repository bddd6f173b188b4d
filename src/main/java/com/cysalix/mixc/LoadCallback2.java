/*
 * Callback with two no-argument methods, one for a successful load and one for a failure.
 */
package com.cysalix.mixc;

public interface LoadCallback2 {
    void onLoaded();

    void onError();
}
