package com.cysalix.mixc.ugc.model;

import com.melretec.commonview.feeds.model.FeedModel;

import java.io.Serializable;

/**
 * A brand tag's page head (gateway posts.tag): name, logo and banner picture; the page keeps the
 * feeds it loaded for the brand on it.
 */
public class UGCBrandModel implements Serializable {
    private String title;
    private String logo;
    private String advertiseImage;
    private FeedModel feedModel;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getAdvertiseImage() {
        return advertiseImage;
    }

    public void setFeedModel(FeedModel feedModel) {
        this.feedModel = feedModel;
    }
}
