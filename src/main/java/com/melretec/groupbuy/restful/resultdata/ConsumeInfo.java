package com.melretec.groupbuy.restful.resultdata;

import java.io.Serializable;

/**
 *  Class name: ConsumeInfo
 *  Description: 消费码
 */
public class ConsumeInfo implements Serializable {
    
    /**
     * 消费码
     */
    private String consumeCode;

    /**
     * 一维码内容
     */
    private String oneDimenCode;

    /**
     * 一维码URL
     */
    private String oneDimenCodeUrl;

    /**
     * 二维码URL
     */
    private String qrCodeUrl;
    
    /**
     * The class is Serializable and declares no serialVersionUID, so Java computes one from the
     * class structure. Adding, removing or retyping any field here changes that UID, and older
     * serialized copies then fail to load.
     */
    private String consumePic; // 图片
    
    // 商品状态
    /**
     * 未使用
     */
    public static final String STATE_UNUSE = "unused";
    /**
     * 已使用
     */
    public static final String STATE_USED = "used";
    /**
     * 复购中
     */
    public static final String STATE_REPURCHASING = "repurchasing";
    /**
     * 已复购
     */
    public static final String STATE_REPURCHASE = "repurchase";
    /**
     * 可回收
     */
    public static final String STATE_RECOVERY = "recovery";
    /**
     * 已回收
     */
    public static final String STATE_RECYCLED = "recycled";
    /**
     * 已过期
     */
    public static final String STATE_EXPIRED = "expired";
    
    /**
     * This is a plain String, and this class does not restrict it to the STATE_ constants. It is
     * null when never set. Compare with STATE_X.equals(status) so that a null status gives false
     * rather than throwing, and so the match is on content, not reference.
     */
    private String status;
    
    private String useConditionDesc; // 使用条件
    
    /**
     * Both times are stored as raw strings. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String useEndTime; // 使用结束时间
    private String useStartTime; // 使用开始时间

    /**
     * 线上使用
     */
    public static final int USE_TYPE_ONLINE = 1;
    /**
     * 线下使用
     */
    public static final int USE_TYPE_OFFLINE = 2;

    /**
     * 线上和线下:
     * 1：线上使用
     * 2：线下使用
     * 3：线上和线下
     */
    public static final int USE_TYPE_BOTH = 3;
    /**
     * An int field defaults to 0 when never set, and 0 matches none of the USE_TYPE_ constants.
     * USE_TYPE_BOTH is 3, which equals USE_TYPE_ONLINE | USE_TYPE_OFFLINE (1 | 2), but nothing
     * here requires the value to be read as flags.
     */
    private int useType; // 使用限制

    /**
     * 获取 consumeCode
     * 
     * @return 返回 consumeCode
     */
    public String getConsumeCode() {
        return consumeCode;
    }

    /**
     * 图片
     * 
     * @return
     */
    public String getConsumePic() {
        return consumePic;
    }

    /**
     * 获取 oneDimenCode
     * 
     * @return 返回 oneDimenCode
     */
    public String getOneDimenCode() {
        return oneDimenCode;
    }

    /**
     * 获取 oneDimenCodeUrl
     * 
     * @return 返回 oneDimenCodeUrl
     */
    public String getOneDimenCodeUrl() {
        return oneDimenCodeUrl;
    }

    /**
     * 获取 qrCodeUrl
     * 
     * @return 返回 qrCodeUrl
     */
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    /**
     * 获取 status
     * 
     * @return 返回 status
     */
    public String getStatus() {
        // This may return null. See the note on status.
        return status;
    }

    /**
     * 获取 useConditionDesc
     * 
     * @return 返回 useConditionDesc
     */
    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    /**
     * 获取 useEndTime
     * 
     * @return 返回 useEndTime
     */
    public String getUseEndTime() {
        return useEndTime;
    }

    /**
     * 获取 useStartTime
     * 
     * @return 返回 useStartTime
     */
    public String getUseStartTime() {
        return useStartTime;
    }

    /**
     * 获取 useType
     * 
     * @return 返回 useType
     */
    public int getUseType() {
        // This returns 0 when useType was never set.
        return useType;
    }

    /**
     * 设置 consumeCode
     * 
     * @param consumeCode
     *            要设置的 consumeCode
     */
    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    /**
     * 图
     * 
     * @param consumePic
     */
    public void setConsumePic(String consumePic) {
        this.consumePic = consumePic;
    }

    /**
     * 设置 oneDimenCode
     * 
     * @param oneDimenCode
     *            要设置的 oneDimenCode
     */
    public void setOneDimenCode(String oneDimenCode) {
        this.oneDimenCode = oneDimenCode;
    }

    /**
     * 设置 oneDimenCodeUrl
     * 
     * @param oneDimenCodeUrl
     *            要设置的 oneDimenCodeUrl
     */
    public void setOneDimenCodeUrl(String oneDimenCodeUrl) {
        this.oneDimenCodeUrl = oneDimenCodeUrl;
    }

    /**
     * 设置 qrCodeUrl
     * 
     * @param qrCodeUrl
     *            要设置的 qrCodeUrl
     */
    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * 设置 status
     * 
     * @param status
     *            要设置的 status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 设置 useConditionDesc
     * 
     * @param useConditionDesc
     *            要设置的 useConditionDesc
     */
    public void setUseConditionDesc(String useConditionDesc) {
        this.useConditionDesc = useConditionDesc;
    }

    /**
     * 设置 useEndTime
     * 
     * @param useEndTime
     *            要设置的 useEndTime
     */
    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    /**
     * 设置 useStartTime
     * 
     * @param useStartTime
     *            要设置的 useStartTime
     */
    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    /**
     * 设置 useType
     * 
     * @param useType
     *            要设置的 useType
     */
    public void setUseType(int useType) {
        this.useType = useType;
    }

}
