package com.selsaria.pictureselector.model;

/**
 * One picture in the selector: its url and whether it is selected.
 */
public class ImageSelectModel {

    public String url;
    public boolean select;

    public ImageSelectModel(String url, boolean select) {
        this.url = url;
        this.select = select;
    }
}
