/*
 * Interface with two methods that receive start and stop notifications.
 */
package com.cysalix.mixc;

public interface Lifecycle2 {
    void onStart();

    void onStop();
}
