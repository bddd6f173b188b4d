/*
 * Carries the fields of a shop payment order, all as Strings: merchant, mall, activities, total
 * amount, coupons, discount type and pay type. createShopModel builds an instance from a JSON
 * order string, and the other members are plain accessors.
 */
package com.cysalix.mixc.model;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ShopPayModel {
    private String merchantNo;
    private String mallCode;
    private String activities;
    private String totalAmout;
    private String coupons;//券信息
    private String discountType;//优惠方式
    private String payType;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMallCode() {
        return mallCode;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public String getTotalAmout() {
        return totalAmout;
    }

    public void setTotalAmout(String totalAmout) {
        this.totalAmout = totalAmout;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * The text is first parsed by JSONObject, which throws on text that is not a JSON object, then
     * written back out and mapped by Gson onto fields of the same name, so keys must match
     * exactly, such as totalAmout. Any exception, including one from null input, is caught and the
     * method returns null, so callers must check for null.
     */
    public static ShopPayModel createShopModel(String orderInfo) {
        JSONObject jsonObject;
        ShopPayModel shopPayModel = null;
        try {
            jsonObject = new JSONObject(orderInfo);
            Gson gson = new Gson();
            shopPayModel = gson.fromJson(jsonObject.toString(), ShopPayModel.class);
        } catch (Exception e) {

        }
        return shopPayModel;
    }
}
