package com.melretec.special.model;

import com.melretec.basecommonlib.model.ImageModel;

import java.io.Serializable;

/**
 * A recommended item in a special's detail (event, gift, group buy, store, special or sale), as the back end sends it: its link, type, picture, title, times, price and the store's scope and place.
 */
public class SpecialDetailRecommendModel implements Serializable {
    private String url;
    private String type;
    private ImageModel image;
    private String picCoverUrl;
    private String title;
    private String startTime;
    private String endTime;
    private String price;
    private String scope;
    private String location;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public ImageModel getImage() {
        return image;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPrice() {
        return price;
    }

    public String getScope() {
        return scope;
    }

    public String getLocation() {
        return location;
    }
}
