/*
 * Pairs a text body with a list of ImageModel entries. Both getters return the stored references,
 * null until set, and the class is Serializable.
 */
package com.cysalix.mixc.model;

import java.io.Serializable;
import java.util.List;

public class InfoDetailModel implements Serializable{
    private List<ImageModel> imgList;
    private String text;

    public List<ImageModel> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImageModel> imgList) {
        this.imgList = imgList;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
