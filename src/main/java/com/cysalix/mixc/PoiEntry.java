/*
 * Holds a POI together with a name and an integer index as a mutable record; the fields are public
 * and also exposed through getters and setters.
 */
package com.cysalix.mixc;

import com.jalbemex.common.model.POI;

public class PoiEntry {
    public POI poi;
    public String name;
    public int index;

    public PoiEntry(POI poi, String name, int index) {
        this.poi = poi;
        this.name = name;
        this.index = index;
    }

    /**
     * This constructor leaves name null until setName is called.
     */
    public PoiEntry(POI poi, int index) {
        this.poi = poi;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public POI getPoi() {
        return poi;
    }

    public int getIndex() {
        return index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoi(POI poi) {
        this.poi = poi;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
