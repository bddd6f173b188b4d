package com.cysalix.mixc.ugc.activity.topicDetail.model;

import java.io.Serializable;

/**
 * The content card a topic links to: its share picture, title and text, and the link it opens.
 */
public class UgcCmsModel implements Serializable {
    private String shareLogo;
    private String shareTitle;
    private String shareDesc;
    private String redirect;

    public String getShareLogo() {
        return shareLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getRedirect() {
        return redirect;
    }
}
