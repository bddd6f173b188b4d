/*
 * Shop details of an order. The id, name and floor are set once in the constructor and then only
 * read. The fixed serialVersionUID of 1L keeps older serialized copies loadable as long as the
 * fields stay compatible.
 */
package com.melretec.bookedreservation.model;

import java.io.Serializable;

/**
 * 订单里的门店信息
 */
public class BRShopInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopId;
    private String shopName;
    /** 门店楼层 */
    private String shopFloor;

    public BRShopInfoModel(String shopId, String shopName, String shopFloor) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopFloor = shopFloor;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopFloor() {
        return shopFloor;
    }
}
