package com.jalbemex.frm.nmap.ifs;

import com.jalbemex.common.model.POI;
import com.jalbemex.core.model.Location;

/** Told of the POI (or null) at a tapped map position. */
public interface OnPoiSelectedCallBack {
    void onPoiSelected(POI poi, Location location);
}
