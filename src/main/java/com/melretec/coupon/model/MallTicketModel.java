/*
 * Models one coupon in a user's ticket list and can be filled from an OldMallTicketModel through
 * setOldModelData, which maps the old record's name, amount, status string and coupon type onto
 * this model's fields. Two sets of status strings exist, _MY and _MALL, and the mapping reads only
 * the _MALL set, turning it into numeric couponState values. Expiry is kept in a field, but
 * isExpired also compares consumeEndTime with the current clock on every call.
 */
package com.melretec.coupon.model;

import android.text.TextUtils;

import com.cysalix.mixc.DateUtil;

import java.io.Serializable;

public class MallTicketModel implements Serializable {

    /**
     * The same string can mean different things in the two sets: "1" is unused here but used in
     * the _MALL set below, so a status must be matched against the set it came from.
     */
    public static final String STATUS_UNUSE_MY = "1"; //我的优惠券未使用对应的状态值
    public static final String STATUS_USED_MY = "2"; //我的已经使用对应的状态值
    public static final String STATUS_EXPIRED_MY = "3";//我的已经过期对应的状态值

    public static final String STATUS_UNUSE_MALL = "0";//优惠券商城优惠券状态值。正常未使用，已领取（这个转换成未用优惠券状态成为“1”）
    public static final String STATUS_USED_MALL = "1"; //优惠券商城对应的使用后的状态值为“1”
    public static final String STATUS_EXPIRED_MALL = "2"; //优惠券商城对应的过期的状态值为“2”

    //优惠券Id
    private String couponId;

    //优惠券账户id
    private String consumeId;

    //优惠券名称
    private String couponName;

    //优惠券价格
    private double marketPrice;

    //优惠券总数
    private int totalNum;

    //优惠券有效开始时间格式：yyyy-MM-dd HH:mm:ss
    private String consumeStartTime;

    //具体券类型
    private int couponType;

    //营销方式(2:平台券 4:现金券 6:储值券  7:赠送券)
    private int marketType;

    //优惠券有效结束时间
    private String consumeEndTime;

    //可使用渠道描述
    private String useChannelsName;

    //品牌logo
    private String brandLogo;

    //品牌名称
    private String brandName;

    //适用店铺logo
    private String applyShopLogo;

    //适用店铺数量
    private int applyShopCount;

    //适用店铺名称
    private String applyShopName;

    //代金券面额
    private double couponDoor;

    //购买限制
    private String couponBuyNotes;

    //标签状态(1限时抢购，2上新热卖，3秒杀，4免费好货，5优惠券 6:免费领优惠券，7:我的专属)
    private int brandLabelType;

    //交易号
    private String tradeNo;

    /**
     * Starts false; setOldModelData and setExpired write it, and isExpired can turn it to true but
     * never back to false.
     */
    private boolean isExpired = false;

    /**
     * Stays 0 until set; setOldModelData writes 10, 20 or 50 only for a recognised _MALL status.
     */
    private int couponState ;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Overwrites name, price, count, id, state, type, times, channel name, brand name, notes and
     * expiry from the old record; fields it doesn't touch, such as consumeId or couponDoor, keep
     * their current values.
     */
    public void setOldModelData(OldMallTicketModel modelOld) {
        couponName = modelOld.getName();
        marketPrice = Double.valueOf(modelOld.getAmount()).doubleValue(); // 金额
        totalNum = Integer.valueOf(modelOld.getCouponCount()).intValue(); //数量
        couponId = modelOld.getCouponId();

        //转换状态值
        if (!TextUtils.isEmpty(modelOld.getStatus())) {
            switch (modelOld.getStatus()) {
                case STATUS_EXPIRED_MALL: //优惠券商城 已过期
                    couponState = 20;
                    break;
                case STATUS_UNUSE_MALL://优惠券商城 正常未使用，
                    couponState = 10;
                    break;
                case STATUS_USED_MALL://优惠券商城 已使用
                    couponState = 50;
                    break;
            }
        }

        //区分旧版优惠券和集团中的优惠券
        if (modelOld.getCouponType() == 103) {//旧版优惠券
            // 将集团中优惠券和旧版优惠券区分开
            this.couponType = 103;
            this.applyShopLogo = modelOld.getLogo();//旧版优惠券借用适用店铺 logo 显示
        } else {//传 7 也是旧版的优惠券(主要在优惠券详情中区分0和7)
            this.couponType = 7;
        }
        // Both time strings are copied without parsing; consumeEndTime later drives isExpired().
        this.consumeStartTime = modelOld.getUseBeginTime();//转换新旧时间，格式 yyyy-MM-dd HH:mm:ss
        this.consumeEndTime = modelOld.getUseEndTime();//转换新旧时间，格式 yyyy-MM-dd HH:mm:ss
        this.useChannelsName = modelOld.getUseChannelsName();//商圈名称
        this.brandName = modelOld.getSubTitle(); //老接口中 SubTitle 是使用范围，相当于现在的 brandName

        // An end time equal to the current millisecond counts as not expired, since the check is
        // >=.
        if (DateUtil.parseToMillisOrZero(modelOld.getUseEndTime()) >= System.currentTimeMillis()) {
            isExpired = false;
        } else {
            isExpired = true;
        }

        // The same subtitle string also fills brandName above.
        this.couponBuyNotes = modelOld.getSubTitle();
    }

    /**
     * Recomputes from consumeEndTime on each call and stores the result, but only in one
     * direction: a past end time forces true, while a future one leaves the stored flag alone. So
     * setExpired(true) on a coupon ending next year still returns true, and setExpired(false) on
     * one that ended yesterday also returns true.
     */
    public boolean isExpired() {
        if (DateUtil.parseToMillisOrZero(consumeEndTime) < System.currentTimeMillis()) {
            isExpired = true;
        }
        return isExpired;
    }

    /**
     * A later isExpired call can override false with true if consumeEndTime has passed.
     */
    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getConsumeId() {
        return consumeId;
    }

    public void setConsumeId(String consumeId) {
        this.consumeId = consumeId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getConsumeStartTime() {
        return consumeStartTime;
    }

    public void setConsumeStartTime(String consumeStartTime) {
        this.consumeStartTime = consumeStartTime;
    }

    public String getConsumeEndTime() {
        return consumeEndTime;
    }

    public void setConsumeEndTime(String consumeEndTime) {
        this.consumeEndTime = consumeEndTime;
    }

    public String getUseChannelsName() {
        return useChannelsName;
    }

    public void setUseChannelsName(String useChannelsName) {
        this.useChannelsName = useChannelsName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponState() {
        return couponState;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public String getCouponBuyNotes() {
        return couponBuyNotes;
    }

    public void setCouponBuyNotes(String couponBuyNotes) {
        this.couponBuyNotes = couponBuyNotes;
    }

    public double getCouponDoor() {
        return couponDoor;
    }

    public void setCouponDoor(double couponDoor) {
        this.couponDoor = couponDoor;
    }

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    public String getApplyShopLogo() {
        return applyShopLogo;
    }

    public void setApplyShopLogo(String applyShopLogo) {
        this.applyShopLogo = applyShopLogo;
    }

    public String getApplyShopName() {
        return applyShopName;
    }

    public void setApplyShopName(String applyShopName) {
        this.applyShopName = applyShopName;
    }

    public int getBrandLabelType() {
        return brandLabelType;
    }

    public void setBrandLabelType(int brandLabelType) {
        this.brandLabelType = brandLabelType;
    }
}
