/*
 * Holds one mall's member settings for a user: activity points, the points expiry date as text, an
 * int flag for the activation dialog, and the cart item count. Each field has a plain getter and
 * setter.
 */
package com.melretec.mixcflutter.model;

import java.io.Serializable;

/**
 * 某个商场的各种配置信息
 */
public class FlutterUserMemberConfigModel implements Serializable {

    /**
     * 活动积分
     */
    private int activityPoint;

    /**
     * 积分过期日期
     */
    private String expirateDate;

    /**
     * 是否激活用户弹窗
     */
    private int hasActivateUserDialog = 0;

    /**
     * 购物车商品数量
     */
    private int shopCartNumb = 0;

    public int getActivityPoint() {
        return activityPoint;
    }

    /**
     * Kept as the text it was given, with no parsing here, and null until set.
     */
    public String getExpirateDate() {
        return expirateDate;
    }

    /**
     * This is an int flag rather than a boolean, so values other than the default 0 mean whatever
     * callers decide.
     */
    public int getHasActivateUserDialog() {
        return hasActivateUserDialog;
    }

    public int getShopCartNumb() {
        return shopCartNumb;
    }

    public void setActivityPoint(int activityPoint) {
        this.activityPoint = activityPoint;
    }

    public void setExpirateDate(String expirateDate) {
        this.expirateDate = expirateDate;
    }

    public void setHasActivateUserDialog(int hasActivateUserDialog) {
        this.hasActivateUserDialog = hasActivateUserDialog;
    }

    public void setShopCartNumb(int shopCartNumb) {
        this.shopCartNumb = shopCartNumb;
    }
}
