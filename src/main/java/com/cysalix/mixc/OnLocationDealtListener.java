package com.cysalix.mixc;

import com.jalbemex.core.model.Location;

/** Told of each location the route layer has dealt with. */
public interface OnLocationDealtListener {
    void onLocationDealt(Location location);
}
