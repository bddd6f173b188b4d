/*
 * Holds the settings of one coupon component: business id and type, coupon style, jump link,
 * template number, coupon id, name, corner label, self-designed image, usage note and activity id.
 * couponType selects between the common style and the self-designed style named by the two
 * constants. template is a separate int with no constants of its own. All values are set after
 * construction through setters, which accept any value without checks.
 */
package com.melretec.special.model.component;

public class SpecialCouponComponentModel {
    /**
     * 业务id
     */
    private String bizId;
    /**
     * 业务类型
     */
    private String bizType;
    /**
     * 券类型
     * 0：普通类型
     * 1：自设计
     */
    private int couponType;
    /**
     * 跳转链接
     */
    private String nativeURL;
    /**
     * 模版类型
     */
    private int template;
    /**
     * 优惠券Id
     */
    private String couponId;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 优惠券角标
     */
    private String couponLabel;
    /**
     * 自设计图片
     */
    private String templateImage;
    /**
     * 使用说明
     */
    private String usePosition;
    /**
     * 活动id
     */
    private String eventId;

    // 普通类型
    public static final int TYPE_COMMON = 0;
    // 自设计
    public static final int TYPE_SELF_DESIGN = 1;

    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponLabel() {
        return couponLabel;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Compare with TYPE_COMMON (0) or TYPE_SELF_DESIGN (1). An instance whose type was never set
     * reads 0 and so counts as the common style.
     */
    public int getCouponType() {
        return couponType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public int getTemplate() {
        return template;
    }

    /**
     * Its note describes it as the self-designed image, matching TYPE_SELF_DESIGN. Nothing here
     * requires it to be set for that type or empty for the other.
     */
    public String getTemplateImage() {
        return templateImage;
    }

    public String getUsePosition() {
        return usePosition;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponLabel(String couponLabel) {
        this.couponLabel = couponLabel;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Any int is stored, including values other than the two constants.
     */
    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setNativeURL(String nativeURL) {
        this.nativeURL = nativeURL;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTemplateImage(String templateImage) {
        this.templateImage = templateImage;
    }

    public void setUsePosition(String usePosition) {
        this.usePosition = usePosition;
    }
}
