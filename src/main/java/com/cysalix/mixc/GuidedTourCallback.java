package com.cysalix.mixc;

/** Gets the guided tours answer. */
public interface GuidedTourCallback {
    void onResult(TourRouteInfo guidedTourInfo);
}
