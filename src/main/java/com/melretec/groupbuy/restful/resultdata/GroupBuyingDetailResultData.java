/*
 * Extends the item detail with group-buy data: the list of group entries and their total, the
 * group price, limits, group size, rules and share text. It inherits every field, accessor and
 * TYPE_ constant of GoodDetailResultData, so one instance carries both the plain detail and these
 * extras. As in the parent, each field is stored and returned with no checks or links between
 * fields.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.melretec.groupbuy.model.GroupBuyingOrderingModel;

import java.util.List;

/**
 * 拼团ResultData
 */
public class GroupBuyingDetailResultData extends GoodDetailResultData {
    /**
     * 拼团列表
     */
    private List<GroupBuyingOrderingModel> groupbuyingList;
    /**
     * 拼团总数
     */
    private int groupbuyingNum;
    /**
     * 拼团价格
     */
    private String groupBuyPrice;
    /**
     * 拼团商品销售数量限制
     */
    private String groupLimitNum;

    /**
     * 拼团商品说明
     */
    private String groupbuyingInstructions;
    /**
     * 拼团商品组团人数
     */
    private int groupPeopleNum;
    /**
     * 拼团商品组团介绍
     */
    private String groupbuyingRule;

    /**
     * 拼团商品市面上剩余
     */
    private int marketSellLeftNum;
    /**
     * 分享链接的文案
     */
    private String shareContent;

    /**
     * Group price kept apart from the inherited gbPrice, lowPrice and highPrice; setting one never
     * changes another.
     */
    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    /**
     * This limit is a String while groupPeopleNum is an int, so only this one needs parsing before
     * comparison.
     */
    public String getGroupLimitNum() {
        return groupLimitNum;
    }

    public int getGroupPeopleNum() {
        return groupPeopleNum;
    }

    public String getGroupbuyingInstructions() {
        return groupbuyingInstructions;
    }

    /**
     * Returns the held list, not a copy; groupbuyingNum is stored on its own, so a list of three
     * entries may sit beside a count of 10.
     */
    public List<GroupBuyingOrderingModel> getGroupbuyingList() {
        return groupbuyingList;
    }

    public int getGroupbuyingNum() {
        return groupbuyingNum;
    }

    public String getGroupbuyingRule() {
        return groupbuyingRule;
    }

    /**
     * Separate from the inherited leftNumb; the two remaining-stock figures are never reconciled
     * here.
     */
    public int getMarketSellLeftNum() {
        return marketSellLeftNum;
    }

    /**
     * Stored beside the inherited shareTitle, shareDescribe and shareLogo, and none of them is
     * filled from the others.
     */
    public String getShareContent() {
        return shareContent;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public void setGroupLimitNum(String groupLimitNum) {
        this.groupLimitNum = groupLimitNum;
    }

    public void setGroupPeopleNum(int groupPeopleNum) {
        this.groupPeopleNum = groupPeopleNum;
    }

    public void setGroupbuyingInstructions(String groupbuyingInstructions) {
        this.groupbuyingInstructions = groupbuyingInstructions;
    }

    public void setGroupbuyingList(List<GroupBuyingOrderingModel> groupbuyingList) {
        this.groupbuyingList = groupbuyingList;
    }

    public void setGroupbuyingNum(int groupbuyingNum) {
        this.groupbuyingNum = groupbuyingNum;
    }

    public void setGroupbuyingRule(String groupbuyingRule) {
        this.groupbuyingRule = groupbuyingRule;
    }

    public void setMarketSellLeftNum(int marketSellLeftNum) {
        this.marketSellLeftNum = marketSellLeftNum;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
