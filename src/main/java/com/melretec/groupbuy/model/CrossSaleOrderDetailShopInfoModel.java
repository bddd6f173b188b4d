/*
 * Shop of a cross-store order detail: its id and display name, both strings, exposed through
 * getters only.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * 跨店订单详情的店铺信息；字段是读它的页面所读的那些。
 */
public class CrossSaleOrderDetailShopInfoModel implements Serializable {
    private String shopId;
    private String shopName;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
}
