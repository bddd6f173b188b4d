/*
 * Serializable holder for one consume code of a coupon: its state, code text, coupon number,
 * barcode and QR image strings, and usage rules. It has plain getters and setters with no checks.
 * CouponConsumeDetailModel keeps a list of these.
 */
package com.melretec.coupon.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ConsumeCodeModel implements Serializable {

    /**
     * Defaults to 0 when never set. It is separate from the couponState held by
     * CouponConsumeDetailModel.
     */
    private int couponState;
    /*一维码图片*/
    private String oneCodeImage;
    private String consumeCode;
    /*二维码图片*/
    private String qrCodeImage;
    /*优惠券编号*/
    private String couponNo;
    /*使用规则*/
    private ArrayList<String> consumeCodeRules;


    public int getCouponState() {
        return couponState;
    }

    public String getOneCodeImage() {
        return oneCodeImage;
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public String getCouponNo() {
        return couponNo;
    }

    /**
     * Returns the stored list itself, which is null if never set, so callers changing it change
     * this model.
     */
    public ArrayList<String> getConsumeCodeRules() {
        return consumeCodeRules;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public void setOneCodeImage(String oneCodeImage) {
        this.oneCodeImage = oneCodeImage;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public void setQrCodeImage(String qrCodeImage) {
        this.qrCodeImage = qrCodeImage;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    /**
     * Stores the given reference without copying, so later edits to the caller's list appear here.
     */
    public void setConsumeCodeRules(ArrayList<String> consumeCodeRules) {
        this.consumeCodeRules = consumeCodeRules;
    }
}
