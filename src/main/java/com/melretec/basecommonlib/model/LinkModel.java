/*
 * A serializable bean of three strings, a link, its linkType and an originId, each with a getter
 * and setter; nothing here checks or interprets linkType.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class LinkModel implements Serializable {

    private String link;
    private String linkType;
    private String originId;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }
}
