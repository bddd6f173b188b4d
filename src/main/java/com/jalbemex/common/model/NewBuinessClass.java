/*
 * Pairs one business category, with its numeric id, name and image, with the shops in it as an
 * ArrayList of POI. RMNewBusinessClasses carries a list of these.
 */
package com.jalbemex.common.model;

import java.util.ArrayList;

/**
 * A business category with its shops.
 */
public class NewBuinessClass {
    private int id;
    private String image;
    private String name;
    /**
     * Stored and returned as the same list object, not a copy.
     */
    private ArrayList<POI> poiList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<POI> getPoiList() {
        return poiList;
    }

    public void setPoiList(ArrayList<POI> poiList) {
        this.poiList = poiList;
    }
}
