/*
 * Pairs a text string with a list of ImageModel. Both start null, and setImgList stores the
 * caller's list reference, so later changes to that list show through getImgList.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;
import java.util.List;

public class InfoDetailModel implements Serializable {
    private String text;
    private List<ImageModel> imgList;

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
