package com.cysalix.mixc.ugc.model;

import java.io.Serializable;

/**
 * A brand tag's page head (gateway posts.tag): name, logo and banner picture.
 */
public class UGCBrandModel implements Serializable {
    private String title;
    private String logo;
    private String advertiseImage;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getAdvertiseImage() {
        return advertiseImage;
    }
}
