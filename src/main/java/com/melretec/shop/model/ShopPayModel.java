/*
 * Holds payment request fields as strings, filled either from JSON text through createShopModel or
 * one at a time through the setters.
 */
package com.melretec.shop.model;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ShopPayModel {
    private String payType;
    private String mallCode;
    private String merchantNo;
    private String discountType;
    private String totalAmout;
    private String activities;
    private String coupons;
    /**
     * Parses the text into an org.json JSONObject first, so only a top-level JSON object gets
     * through, then lets Gson map each key to the field of the same name, such as totalAmout;
     * unknown keys are ignored and missing keys leave a field null.
     */
    public static ShopPayModel createShopModel(String json){
        ShopPayModel shopPayModel = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            Gson gson = new Gson();
            shopPayModel= gson.fromJson(jsonObject.toString(),ShopPayModel.class);
        } catch (Exception e) {
        }
        // Every exception above is swallowed, so null input, malformed text or a JSON array all
        // return null, and callers must check for it.
        return shopPayModel;
    }

    public String getActivities() {
        return activities;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getMallCode() {
        return mallCode;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getTotalAmout() {
        return totalAmout;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTotalAmout(String totalAmout) {
        this.totalAmout = totalAmout;
    }
}
