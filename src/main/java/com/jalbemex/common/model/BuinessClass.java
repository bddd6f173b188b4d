package com.jalbemex.common.model;

import com.google.gson.Gson;

/**
 * A business category (type 0: all categories, else hot ones) and the class ids it covers.
 */
public class BuinessClass {
    private int type;
    private String name;
    private String image;
    private String[] ids;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String[] getIds() {
        return ids;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    /** Reads what {@link #toString()} wrote. */
    public static BuinessClass fromJson(String json) {
        return new Gson().fromJson(json, BuinessClass.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
