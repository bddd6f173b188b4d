/*
 * Holds the fields of a coupon-use link: an app id, an int link type, an origin id and a path
 * string that carries its parameters. It has only plain getters and setters; linkType defaults to
 * 0 and the strings to null.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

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
