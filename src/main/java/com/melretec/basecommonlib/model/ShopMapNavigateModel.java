/*
 * Describes a way to open a mall map. type holds one of the four TYPE_ constants, numbered 1 to 4,
 * and appId, url and mallNo are carried alongside as given. Nothing here checks type; unset, it
 * reads 0, which matches none of them.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class ShopMapNavigateModel implements Serializable {

    /** 导航方式：H5页面、小程序、SVG地图、APP内地图 */
    public static final int TYPE_H5 = 1;
    public static final int TYPE_WXA = 2;
    public static final int TYPE_SVG = 3;
    public static final int TYPE_MIXC = 4;

    private int type;
    private String appId;
    private String url;
    private String mallNo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMallNo() {
        return mallNo;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }
}
