package com.cysalix.mixc;

import com.jalbemex.common.model.POI;

/** Told of a tapped POI row. */
public interface PoiItemClickListener {
    void onPoiClick(POI poi);
}
