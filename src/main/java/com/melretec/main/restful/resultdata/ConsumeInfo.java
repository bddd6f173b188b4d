/*
 * Describes one consumable voucher as a Serializable bean: its picture, validity window,
 * conditions, status, usage type and the codes used to redeem it. Status and usage type are plain
 * values that callers compare against the public constants declared at the top.
 */
package com.melretec.main.restful.resultdata;

import java.io.Serializable;

public class ConsumeInfo implements Serializable {

    /**
     * These status values match the string field status; compare with equals, since the field
     * holds whatever text was set.
     */
    public static final String STATE_UNUSE = "unused"; //去使用
    public static final String STATE_USED = "used"; //再消费
    public static final String STATE_EXPIRED = "expired"; //重新购买
    public static final String STATE_REPURCHASE = "repurchase"; //重新购买
    public static final String STATE_REPURCHASING = "repurchasing"; //购买中
    public static final String STATE_RECOVERY = "recovery"; //去续费
    public static final String STATE_RECYCLED = "recycled"; //已回收

    /**
     * These usage types match the int field useType. Numerically, USE_TYPE_BOTH equals
     * USE_TYPE_ONLINE | USE_TYPE_OFFLINE (1 | 2 = 3), though nothing here tests individual bits.
     */
    public static final int USE_TYPE_ONLINE = 1; //线上使用
    public static final int USE_TYPE_OFFLINE = 2;//线下使用
    public static final int USE_TYPE_BOTH = 3;//线上使用和线下使用


    private String consumePic; //消费图片
    /**
     * Validity times are kept as unparsed strings; neither their format nor the order of start and
     * end is checked here.
     */
    private String useStartTime; //使用起始有效时间
    private String useEndTime; //使用结束时间
    private String useConditionDesc; //使用条件
    private String status; //状态
    private int useType; //使用类型 1：线上使用 2：线下使用  3：线上&线下
    /**
     * The redemption code comes in three forms: the raw consumeCode, a QR image URL, and a barcode
     * given both as text and as an image URL.
     */
    private String consumeCode; //消费码
    private String qrCodeUrl; //二维码
    private String oneDimenCode; //条形码
    private String oneDimenCodeUrl; //条形码的链接

    public String getConsumeCode() {
        return consumeCode;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    /**
     * Returns 0 when never set, which is outside the three USE_TYPE constants.
     */
    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getConsumePic() {
        return consumePic;
    }

    public void setConsumePic(String consumePic) {
        this.consumePic = consumePic;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    public void setUseConditionDesc(String useConditionDesc) {
        this.useConditionDesc = useConditionDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getOneDimenCode() {
        return oneDimenCode;
    }

    public void setOneDimenCode(String oneDimenCode) {
        this.oneDimenCode = oneDimenCode;
    }

    public String getOneDimenCodeUrl() {
        return oneDimenCodeUrl;
    }

    public void setOneDimenCodeUrl(String oneDimenCodeUrl) {
        this.oneDimenCodeUrl = oneDimenCodeUrl;
    }
}
