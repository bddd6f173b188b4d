/*
 * One block of a special's detail: an image and text description plus a list of recommended items,
 * both held through plain getters and setters.
 */
package com.cysalix.mixc.model;

import java.util.List;

public class SpecialDetail {

    private InfoDetailModel imageTextDescription;

    /**
     * Null until set or filled by deserialisation; there is no empty default.
     */
    private List<SpecialDetailRecommendModel> recommends;

    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }

    public List<SpecialDetailRecommendModel> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<SpecialDetailRecommendModel> recommends) {
        this.recommends = recommends;
    }
}
