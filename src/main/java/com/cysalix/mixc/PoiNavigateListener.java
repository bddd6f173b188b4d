package com.cysalix.mixc;

import com.jalbemex.common.model.POI;

/** Told of a POI to go to (a route to it, or picked as a route end). */
public interface PoiNavigateListener {
    void onNavigate(POI poi);
}
