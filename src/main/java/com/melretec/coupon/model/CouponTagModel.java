package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * One coupon-centre tag from the dictionary (v1/sys/dict/getByType): its code is the list's "tag"
 * argument, its name the tab title.
 */
public class CouponTagModel implements Serializable {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }
}
