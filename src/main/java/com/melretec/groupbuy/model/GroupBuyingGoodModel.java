/*
 * A data object for one group-buying product listing, received as REST result data (it extends
 * BaseRestfulResultData). It holds the product id, title, group-buy and market prices as strings,
 * cover picture, group counts, status and new-member info. It has no logic beyond getters and
 * setters.
 */
package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.NewMemberInfo;

import java.io.Serializable;

public class GroupBuyingGoodModel extends BaseRestfulResultData implements Serializable {

    private String gbId;
    private String title;
    private String groupBuyPrice;
    private String picCoverUrl;
    private int groupNum;
    private String marketPrice;
    /**
     * An int used as a flag, not a boolean. The same int form is passed into order goods entries
     * elsewhere.
     */
    private int isShowMarketPrice;
    //状态
    private int status;
    private NewMemberInfo newMemberInfo;
    private int groupLimitNum;


    public String getGbId() {
        return gbId;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }


    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getIsShowMarketPrice() {
        return isShowMarketPrice;
    }

    public void setIsShowMarketPrice(int isShowMarketPrice) {
        this.isShowMarketPrice = isShowMarketPrice;
    }

    public NewMemberInfo getNewMemberInfo() {
        return newMemberInfo;
    }

    public void setNewMemberInfo(NewMemberInfo newMemberInfo) {
        this.newMemberInfo = newMemberInfo;
    }

    public int getGroupLimitNum() {
        return groupLimitNum;
    }

    /**
     * The setter for groupLimitNum is named setgGroupLimitNum, so it does not pair by name with
     * getGroupLimitNum. Callers and any name-based mapping must use this exact spelling.
     */
    public void setgGroupLimitNum(int groupLimitNum) {
        this.groupLimitNum = groupLimitNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
