package com.melretec.special.model;

import java.io.Serializable;

/**
 * An outside link in a special's detail: cover, title, subtitle, description and the link it opens.
 */
public class OutLinksModel implements Serializable {
    private String coverUrl;
    private String title;
    private String subTitle;
    private String desc;
    private String link;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
