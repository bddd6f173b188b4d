package com.jalbemex.location.utils;

import com.jalbemex.common.model.RMLocation;

/** Gets each position the indoor locating service finds. */
public interface RMLocationListener {
    void onReceiveLocation(RMLocation location);
}
