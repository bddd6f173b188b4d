/*
 * Groups a shop map URL, its navigation data and the owning mall number as plain properties.
 * Because the class is Serializable, the navigate object must also be serializable.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class MallShopMap implements Serializable {

    private String shopMapUrl;
    private ShopMapNavigateModel navigate;
    private String mallNo;

    public String getShopMapUrl() {
        return shopMapUrl;
    }

    public void setShopMapUrl(String shopMapUrl) {
        this.shopMapUrl = shopMapUrl;
    }

    public ShopMapNavigateModel getNavigate() {
        return navigate;
    }

    public void setNavigate(ShopMapNavigateModel navigate) {
        this.navigate = navigate;
    }

    public String getMallNo() {
        return mallNo;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }
}
