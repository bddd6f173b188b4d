package com.cysalix.mixc.ugc.activity.topicDetail.model;

import java.io.Serializable;

/**
 * The content card a topic links to: its share picture, title and text.
 */
public class UgcCmsModel implements Serializable {
    private String shareLogo;
    private String shareTitle;
    private String shareDesc;

    public String getShareLogo() {
        return shareLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }
}
