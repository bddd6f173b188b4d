/*
 * One creative-class event, held as a plain bean that is filled through setters and read back
 * through getters, with no logic between them. Two status constants tell live events from expired
 * ones. A six-entry string resource table maps an event type index to its display label: 0 and 1
 * both give the mall label, 2 the VIP label, 3 and 4 both the space label, and 5 the
 * creative-class label. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException. Shop
 * details come as a nested IdeaShopInfoModel.
 */
package com.melretec.mixcevent.model;

import com.melretec.mixcevent.R;

/**
 * 创意课堂
 */

public class IdeaClassModel {
    /**
     * 正在生效
     */
    public final static int TYPE_LIVING_EVENT = 1;
    /**
     * 已过期
     */
    public final static int TYPE_EXPIRED_EVENT = 2;
    /**
     * 按活动类型取对应的文案资源
     */
    public final static int[] TYPE_IDEA_EVENT_RES = {
            R.string.mall_event_type_mall,
            R.string.mall_event_type_mall,
            R.string.mall_event_type_vip,
            R.string.mall_event_type_space,
            R.string.mall_event_type_space,
            R.string.mall_event_type_idea_class
    };
    /**
     * Start and end times are raw strings; nothing here parses them or checks their order, so
     * their format is whatever the source supplies.
     */
    private String beginTime;//活动开始时间

    private String endTime;//活动结束时间
    private String eventCategory;//活动类别

    private String eventId;
    private String eventPictureUrl;//活动图片链接
    private String eventPlace;//活动地点
    /**
     * Any int is stored as given; no check ties it to TYPE_LIVING_EVENT or TYPE_EXPIRED_EVENT.
     */
    private int eventStatus;//活动状态
    private String eventSubject;//活动主题
    /**
     * Stored with no bounds check, so any lookup into TYPE_IDEA_EVENT_RES must guard the value
     * first.
     */
    private int eventType;//活动类型标识
    /**
     * Kept as a string, not a boolean, so callers compare its text instead of testing a flag.
     */
    private String isCanSignUp;//是否可以参加

    private String signUpEndTime;//活动报名结束时间
    private int isLootAll;

    /**
     * money and point describe one points-redemption offer but differ in type, float against
     * String, so arithmetic on point needs parsing first.
     */
    private float money;//积分换购的时候，对应的现金折扣
    private String point;//积分换购的时候，对应的所需的积分

    /**
     * Nested shop record; it stays null until setShopInfo is called.
     */
    private IdeaShopInfoModel shopInfo;//店铺信息

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventPictureUrl() {
        return eventPictureUrl;
    }

    public String getEventPlace() {
        return eventPlace;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventSubject() {
        return eventSubject;
    }

    public int getEventType() {
        return eventType;
    }

    public String getIsCanSignUp() {
        return isCanSignUp;
    }

    public int getIsLootAll() {
        return isLootAll;
    }

    public float getMoney() {
        return money;
    }

    public String getPoint() {
        return point;
    }

    public IdeaShopInfoModel getShopInfo() {
        return shopInfo;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventPictureUrl(String eventPictureUrl) {
        this.eventPictureUrl = eventPictureUrl;
    }

    public void setEventPlace(String eventPlace) {
        this.eventPlace = eventPlace;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventSubject(String eventSubject) {
        this.eventSubject = eventSubject;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setIsCanSignUp(String isCanSignUp) {
        this.isCanSignUp = isCanSignUp;
    }

    public void setIsLootAll(int isLootAll) {
        this.isLootAll = isLootAll;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setShopInfo(IdeaShopInfoModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }
}
