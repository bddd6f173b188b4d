/*
 * Turns a phone flash-pay SEType code into a default display name and image resource. The
 * constructor stores the code and name, then derives payName and payImg once. Calling setSEType
 * later does not derive them again, so the other setters must keep all three in step. PayTypeModel
 * reads payName and payImg for pay type 55.
 */
package com.util.pay.model;

import android.text.TextUtils;

import com.util.pay.R;

import java.io.Serializable;

/**
 * 手机闪付展示model
 */

public class UnionPhonePayShowModel implements Serializable {
    public static final String PAY_TYPE_HUAWEI = "04";     //华为pay
    public static final String PAY_TYPE_SAMSUNG = "02";    //samsung pay
    public static final String PAY_TYPE_MI = "25";         //小米pay
    public static final String PAY_TYPE_MEIZU = "27";      //魅族pay
    public static final String PAY_TYPE_OPPO = "29";       //oppo pay
    public static final String PAY_TYPE_LE = "30";         //乐pay
    public static final String PAY_TYPE_SMARTISAN = "32";  //smartisan pay
    public static final String PAY_TYPE_VIVO = "33";       //vivo pay

    //手机闪付支持项
    private String SEType;
    //手机闪付支持项名称
    private String SEName;
    //默认展示名称
    private String payName;
    //默认展示图片
    private int payImg;

    public String getSEType() {
        return SEType;
    }

    public void setSEType(String SEType) {
        this.SEType = SEType;
    }

    public String getSEName() {
        return SEName;
    }

    public void setSEName(String SEName) {
        this.SEName = SEName;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public int getPayImg() {
        return payImg;
    }

    public void setPayImg(int payImg) {
        this.payImg = payImg;
    }

    /**
     * transferNameAndImg must run after the fields are set, because it reads getSEType().
     */
    public UnionPhonePayShowModel(String SEType, String SEName) {
        this.SEType = SEType;
        this.SEName = SEName;
        transferNameAndImg();
    }

    //将SEType转化为手机闪付默认展示名称和图片
    private void transferNameAndImg() {
        // A null or empty SEType leaves payName null and payImg 0.
        if (TextUtils.isEmpty(getSEType())) {
            return;
        }
        // A String switch compares with equals, and a null would throw NullPointerException, hence
        // the check above. Codes without a case (PAY_TYPE_LE "30", PAY_TYPE_SMARTISAN "32") and
        // unknown codes leave payName null and payImg 0.
        switch (getSEType()) {
            case PAY_TYPE_HUAWEI:
                payName = "Huawei Pay";
                payImg = R.mipmap.icon_huawei_pay;
                break;
            case PAY_TYPE_OPPO:
                payName = "OPPO Pay";
                payImg = R.mipmap.icon_oppo_pay;
                break;
            case PAY_TYPE_SAMSUNG:
                payName = "Samsung Pay";
                payImg = R.mipmap.icon_samsung_pay;
                break;
            case PAY_TYPE_VIVO:
                payName = "vivo Pay";
                payImg = R.mipmap.icon_vivo_pay;
                break;
            // PAY_TYPE_MI "25" and PAY_TYPE_MEIZU "27" share this branch, so both get the "Mi Pay"
            // name and icon.
            case PAY_TYPE_MI:
            case PAY_TYPE_MEIZU:
                payName = "Mi Pay";
                payImg = R.mipmap.icon_mi_pay;
                break;
        }
    }
}
