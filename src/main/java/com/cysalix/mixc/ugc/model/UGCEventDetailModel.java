/*
 * A serializable description of an event: code, name, introduction, status, cycle, time, a
 * shop-applicability type with its shop list, and a reward list. createUGCActivityItemModel copies
 * only the code and name into a new UGCActivityItemModel, and the other fields are not carried
 * over. Three int constants, 0, 1 and 2, are named for all-shop, multi-shop and single-shop
 * joining, matching the int kept in applyShopType.
 */
package com.cysalix.mixc.ugc.model;

import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 活动对象
 */
public class UGCEventDetailModel implements Serializable {
    private String code;
    private String name;
    private String introduction;
    /**
     * A plain int with no constants defined for it here.
     */
    private int eventStatus;
    private String eventCycle;
    private String eventTime;
    private int applyShopType;
    private List<UGCShopDetailModel> applyShopList;
    private List<RewardModel> rewardList;

    /**
     * applyShopType values, named for the all-shop, multi-shop and single-shop cases.
     */
    public static final int ALL_SHOP_JOIN = 0;
    public static final int MULTI_SHOP_JOIN = 1;
    public static final int SINGLE_SHOP_JOIN = 2;


    /**
     * Only the code and name reach the item model, and the other fields are dropped.
     */
    public UGCActivityItemModel createUGCActivityItemModel() {
        UGCActivityItemModel activityItemModel = new UGCActivityItemModel();
        activityItemModel.setCode(getCode());
        activityItemModel.setName(getName());
        return activityItemModel;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventCycle() {
        return eventCycle;
    }

    public String getEventTime() {
        return eventTime;
    }

    public int getApplyShopType() {
        return applyShopType;
    }

    public List<UGCShopDetailModel> getApplyShopList() {
        return applyShopList;
    }

    public List<RewardModel> getRewardList() {
        return rewardList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventCycle(String eventCycle) {
        this.eventCycle = eventCycle;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setApplyShopType(int applyShopType) {
        this.applyShopType = applyShopType;
    }

    public void setApplyShopList(List<UGCShopDetailModel> applyShopList) {
        this.applyShopList = applyShopList;
    }

    public void setRewardList(List<RewardModel> rewardList) {
        this.rewardList = rewardList;
    }
}
