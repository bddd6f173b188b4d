/*
 * Holds the gift details a confirm screen needs as a serializable value object. A static factory
 * fills it from an exchange-detail server result, copying each field and reducing the picture list
 * to one URL. Everything else is plain getters and setters, so no field is checked or derived
 * after the copy, and the int fields stay 0 until they are set.
 */
package com.melretec.mixcmarket.model;

import com.melretec.mixcmarket.restful.resultdata.GiftExchangeDetailResultData;
import com.melretec.mixcmarket.restful.resultdata.LimitUserInfoModel;

import java.io.Serializable;

/**
 * 礼品详情
 */
public class GiftConfirmModel implements Serializable {

    /**
     * Purchase counters and limits are stored exactly as the server reported them; nothing here
     * compares alreadyBuyNum or dailyPurchaseNum against their limits.
     */
    private int alreadyBuyNum;

    private int dailyPurchaseLimit;

    private int dailyPurchaseNum;

    private String giftId;

    private String pictureUrl;

    private String giftName;

    private int leftCount;

    private int limitedCountPerOrder;

    private int minLimitBuy;

    private int perLimitCount;

    private int userNeedPoint;

    /**
     * Read by GiftExchangePresenter.isCardGift, which counts a gift as a card gift only when this
     * is 1 and the limit info has point cost type 1.
     */
    private int setMaxLimitBuyByCard;

    /**
     * This field is not transient, so serializing the model only succeeds if the
     * LimitUserInfoModel it holds is itself serializable.
     */
    private LimitUserInfoModel limitUserInfo;

    /**
     * Builds a new model from one detail result. The argument must not be null, because every
     * getter is called on it unconditionally. Scalar fields and the limit info are copied one to
     * one, so any new field needs its own setter call here as well.
     */
    public static GiftConfirmModel transformatGiftConfirmModel(GiftExchangeDetailResultData giftExchangeDetailResultData){

        GiftConfirmModel giftConfirmModel = new GiftConfirmModel();

        giftConfirmModel.setGiftId(giftExchangeDetailResultData.getGiftId());
        giftConfirmModel.setMinLimitBuy(giftExchangeDetailResultData.getMinLimitBuy());
        giftConfirmModel.setAlreadyBuyNum(giftExchangeDetailResultData.getAlreadyBuyNum());

        giftConfirmModel.setGiftName(giftExchangeDetailResultData.getGiftName());
        giftConfirmModel.setLeftCount(giftExchangeDetailResultData.getLeftCount());
        giftConfirmModel.setLimitedCountPerOrder(giftExchangeDetailResultData.getLimitedCountPerOrder());
        giftConfirmModel.setPerLimitCount(giftExchangeDetailResultData.getPerLimitCount());
        giftConfirmModel.setUserNeedPoint(giftExchangeDetailResultData.getUserNeedPoint());

        giftConfirmModel.setDailyPurchaseLimit(giftExchangeDetailResultData.getDailyPurchaseLimit());
        giftConfirmModel.setDailyPurchaseNum(giftExchangeDetailResultData.getDailyPurchaseNum());
        giftConfirmModel.setSetMaxLimitBuyByCard(giftExchangeDetailResultData.getSetMaxLimitBuyByCard());
        giftConfirmModel.setLimitUserInfo(giftExchangeDetailResultData.getLimitUserInfo());

        // Only the first picture is kept: a list of three pictures yields the URL of element 0,
        // and the other two are dropped.
        if (giftExchangeDetailResultData.getGiftPictures() != null && giftExchangeDetailResultData.getGiftPictures().size() > 0 ) {
            giftConfirmModel.setPictureUrl(giftExchangeDetailResultData.getGiftPictures().get(0).getPictureUrl());
        } else {
            // A null or empty picture list gives an empty string rather than null, so a model
            // fresh from this factory never holds a null picture URL.
            giftConfirmModel.setPictureUrl("");
        }
        return giftConfirmModel;
    }


    public int getAlreadyBuyNum() {
        return alreadyBuyNum;
    }

    public int getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public int getDailyPurchaseNum() {
        return dailyPurchaseNum;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public LimitUserInfoModel getLimitUserInfo() {
        return limitUserInfo;
    }

    public int getLimitedCountPerOrder() {
        return limitedCountPerOrder;
    }

    public int getMinLimitBuy() {
        return minLimitBuy;
    }

    public int getPerLimitCount() {
        return perLimitCount;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getSetMaxLimitBuyByCard() {
        return setMaxLimitBuyByCard;
    }

    public int getUserNeedPoint() {
        return userNeedPoint;
    }

    public void setAlreadyBuyNum(int alreadyBuyNum) {
        this.alreadyBuyNum = alreadyBuyNum;
    }

    public void setDailyPurchaseLimit(int dailyPurchaseLimit) {
        this.dailyPurchaseLimit = dailyPurchaseLimit;
    }

    public void setDailyPurchaseNum(int dailyPurchaseNum) {
        this.dailyPurchaseNum = dailyPurchaseNum;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public void setLimitUserInfo(LimitUserInfoModel limitUserInfo) {
        this.limitUserInfo = limitUserInfo;
    }

    public void setLimitedCountPerOrder(int limitedCountPerOrder) {
        this.limitedCountPerOrder = limitedCountPerOrder;
    }

    public void setMinLimitBuy(int minLimitBuy) {
        this.minLimitBuy = minLimitBuy;
    }

    public void setPerLimitCount(int perLimitCount) {
        this.perLimitCount = perLimitCount;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSetMaxLimitBuyByCard(int setMaxLimitBuyByCard) {
        this.setMaxLimitBuyByCard = setMaxLimitBuyByCard;
    }

    public void setUserNeedPoint(int userNeedPoint) {
        this.userNeedPoint = userNeedPoint;
    }
}
