/*
 * Declares callbacks for create, destroy, pause, resume and memory-pressure events.
 */
package com.cysalix.mixc;

public interface LifecycleCallback {
    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void onLowMemory();

    void onTrimMemory(int level);
}
