/*
 * One privilege entry as received, with a getter and a setter for each field. Most fields are
 * server data: ids, names, the source type that decides which card a list row uses, receive status
 * and button text, label type, amount and threshold, receive limits and counts, times, tags, jump
 * target and usage text. The three style models are transient, so Java serialization drops them,
 * and an item that goes through a Serializable route arrives without styles until they are set
 * again. Amount and threshold are boxed Doubles that may be null, unlike the int counts, which
 * read 0 when unset.
 */
package com.melretec.main.activity.brandprivilege.model;

import com.melretec.main.activity.brandprivilege.model.style.DialogStyleModel;
import com.melretec.main.activity.brandprivilege.model.style.PrivilegeItemStyleModel;
import com.melretec.main.activity.brandprivilege.model.style.SourceCardStyleModel;

import java.io.Serializable;
import java.util.List;

/**
 * One privilege of a brand: a coupon, a lottery coupon, a recognised privilege or a topic card,
 * with its receive state. The style fields are filled in by the app from the card level's theme.
 */
public class BrandPrivilegeItem implements Serializable {
    /** 权益 id */
    private String id;
    /** 券 id */
    private String couponId;
    private String sectionId;
    /** 权益名称 */
    private String privilegeName;
    /** 副标题 */
    private String subtitle;
    /** 来源类型：1 品牌券 2 系统识别 3 专题卡 4 抽奖券 */
    private int sourceType;
    /** 领取状态，见 BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_* */
    private int frontStatus;
    /** 按钮文案 */
    private String frontStatusDesc;
    /** 卡级名称 */
    private String cardName;
    /** 标签类型：2 金额 3 折扣，其他显示图标 */
    private int brandLabelType;
    /**
     * Used by label types other than amount (2) and discount (3), per brandLabelType.
     */
    private String privilegeIcon;
    /**
     * Boxed, so null means no amount was sent; unboxing a null in arithmetic throws
     * NullPointerException.
     */
    private Double couponAmount;
    /** 使用门槛 */
    private Double couponDoor;
    /**
     * Defaults to false, so a missing value reads as unlocked.
     */
    private boolean locked;
    /** 锁定时的提示 */
    private String lockedToastString;
    /**
     * This count and the next two are ints that read 0 when unset; nothing here checks them
     * against each other.
     */
    private int userCanReceiveCount;
    private int userReceiveCount;
    private int userConsumeCount;
    /** 开始领取时间 */
    private String receiveBeginTime;
    private String eventCover;
    /**
     * May be null rather than empty when no tags are sent.
     */
    private List<String> tagList;
    /** 点击跳转 */
    private String jumpUrl;
    /** 使用说明 */
    private String consumeDesc;
    /**
     * Transient, like the next two fields: after deserialization all three are null until set
     * again.
     */
    private transient PrivilegeItemStyleModel privilegeItemStyleModel;
    private transient SourceCardStyleModel sourceCardStyleModel;
    private transient DialogStyleModel dialogStyleModel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * BrandPrivilegeListAdapter compares this with PRIVILEGE_TYPE_SYSTEM_RECOGNITION to choose the
     * recognition card over the coupon card.
     */
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getFrontStatus() {
        return frontStatus;
    }

    public void setFrontStatus(int frontStatus) {
        this.frontStatus = frontStatus;
    }

    public String getFrontStatusDesc() {
        return frontStatusDesc;
    }

    public void setFrontStatusDesc(String frontStatusDesc) {
        this.frontStatusDesc = frontStatusDesc;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getBrandLabelType() {
        return brandLabelType;
    }

    public void setBrandLabelType(int brandLabelType) {
        this.brandLabelType = brandLabelType;
    }

    public String getPrivilegeIcon() {
        return privilegeIcon;
    }

    public void setPrivilegeIcon(String privilegeIcon) {
        this.privilegeIcon = privilegeIcon;
    }

    /**
     * May return null; check before unboxing.
     */
    public Double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public Double getCouponDoor() {
        return couponDoor;
    }

    public void setCouponDoor(Double couponDoor) {
        this.couponDoor = couponDoor;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getLockedToastString() {
        return lockedToastString;
    }

    public void setLockedToastString(String lockedToastString) {
        this.lockedToastString = lockedToastString;
    }

    public int getUserCanReceiveCount() {
        return userCanReceiveCount;
    }

    public void setUserCanReceiveCount(int userCanReceiveCount) {
        this.userCanReceiveCount = userCanReceiveCount;
    }

    public int getUserReceiveCount() {
        return userReceiveCount;
    }

    public void setUserReceiveCount(int userReceiveCount) {
        this.userReceiveCount = userReceiveCount;
    }

    public int getUserConsumeCount() {
        return userConsumeCount;
    }

    public void setUserConsumeCount(int userConsumeCount) {
        this.userConsumeCount = userConsumeCount;
    }

    public String getReceiveBeginTime() {
        return receiveBeginTime;
    }

    public void setReceiveBeginTime(String receiveBeginTime) {
        this.receiveBeginTime = receiveBeginTime;
    }

    public String getEventCover() {
        return eventCover;
    }

    public void setEventCover(String eventCover) {
        this.eventCover = eventCover;
    }

    /**
     * Returns the stored list itself, so the caller's changes show up in this item.
     */
    public List<String> getTagList() {
        return tagList;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getConsumeDesc() {
        return consumeDesc;
    }

    public void setConsumeDesc(String consumeDesc) {
        this.consumeDesc = consumeDesc;
    }

    /**
     * Null until the app sets it, and null again on a deserialized copy.
     */
    public PrivilegeItemStyleModel getPrivilegeItemStyleModel() {
        return privilegeItemStyleModel;
    }

    public void setPrivilegeItemStyleModel(PrivilegeItemStyleModel privilegeItemStyleModel) {
        this.privilegeItemStyleModel = privilegeItemStyleModel;
    }

    public SourceCardStyleModel getSourceCardStyleModel() {
        return sourceCardStyleModel;
    }

    public void setSourceCardStyleModel(SourceCardStyleModel sourceCardStyleModel) {
        this.sourceCardStyleModel = sourceCardStyleModel;
    }

    public DialogStyleModel getDialogStyleModel() {
        return dialogStyleModel;
    }

    public void setDialogStyleModel(DialogStyleModel dialogStyleModel) {
        this.dialogStyleModel = dialogStyleModel;
    }
}
