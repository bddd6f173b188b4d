/*
 * Consignee of a cross-store order detail: name and mobile number, both strings, exposed through
 * getters only.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * 跨店订单详情的收货人信息；字段是读它的页面所读的那些。
 */
public class CrossSaleOrderDetailContactInfoModel implements Serializable {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
