/*
 * Adds a style type and a display text to LinkModel; both only have getters, so nothing in this
 * class sets them.
 */
package com.melretec.coupon.model;

import com.melretec.basecommonlib.model.LinkModel;

public class CouponOperateModel extends LinkModel {

    private String styleType; //1 跳转分享 2 跳转现有样式

    private String text;

    public String getStyleType() {
        return styleType;
    }

    public String getText() {
        return text;
    }
}
