package com.jalbemex.net.ifs;

import com.jalbemex.core.model.RMGeoFences;

/** Gets the service's answer. */
public interface OnGeoFencesFetchedListener {
    void onGeoFencesFetched(RMGeoFences result);
}
