package com.cysalix.mixc;

/** Gets the parking spaces' status answer. */
public interface ParkingStatusCallback {
    void onResult(ParkingStatusResult result);
}
