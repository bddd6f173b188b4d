/*
 * Contract for checking whether an action is supported and adding, updating or removing values per
 * action.
 */
package com.cysalix.mixc;

public interface BeaconRegistry {
    boolean isSupported(String action);
    boolean addBeacon(String action, com.zalvania.sdk.c_2 value);
    boolean updateBeacon(String action, com.zalvania.sdk.c_2 value);
    boolean removeBeacon(String action, com.zalvania.sdk.c_2 value);
}
