/*
 * Declares queries for background-running state, the Android ID and the subscriber ID.
 */
package com.cysalix.mixc;

public interface DeviceInfoProvider {
    boolean isBackgroundRunning();

    String getAndroidId();

    String getSubscriberId();
}
