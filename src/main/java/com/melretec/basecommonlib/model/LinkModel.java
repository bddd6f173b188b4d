package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class LinkModel implements Serializable {

    private String link;
    private Integer linkType;
    private String originId;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }
}
