package com.solrotro.core.bridge;

import com.solrotro.core.define.RTMapModel;
import com.solrotro.core.define.RTMapState;

/** Stand-in for the map engine's status callback (see RTMapView). */
public interface OnBrigdeCallBack {
    void onMapStatusChanged(RTMapState state);

    void onPickUp(RTMapModel model);

    void onMapLoaded(float percent);
}
