package com.veltara.mapkit.model;

import com.jalbemex.common.model.POI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** POIs handed between the map's pages in one intent extra. */
public class PoiArray implements Serializable {
    private final ArrayList<POI> pois;

    public PoiArray(List<POI> pois) {
        this.pois = new ArrayList<>(pois);
    }

    public List<POI> getPois() {
        return pois;
    }
}
