/*
 * Holds the four values describing a coupon consumption link: an app id, an integer link type, an
 * origin id and a path with its parameters. Plain getters and setters store them with no
 * validation.
 */
package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * Serializable so it can travel through Java serialization. Until a setter is called, linkType is
 * 0 and the String fields are null.
 */
public class CouponConsumeLinkConfigModel implements Serializable {
    private String appId;
    private int linkType;
    private String originId;
    private String pathWithParams;

    public String getAppId() {
        return appId;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getOriginId() {
        return originId;
    }

    public String getPathWithParams() {
        return pathWithParams;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setPathWithParams(String pathWithParams) {
        this.pathWithParams = pathWithParams;
    }
}
