/*
 * Holds one group-buying good for a special: id, pictures, prices as text, limit and sales counts,
 * a status int, a title and optional member pricing. Because it is Serializable, Java
 * serialization also needs the gbPictures list and any non-null newMemberInfo to be serializable
 * at runtime.
 */
package com.melretec.special.model;

import androidx.annotation.Nullable;

import com.melretec.basecommonlib.model.NewMemberInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 团购商品
 */

public class SpecialGroupBuyingGoodInfoModel implements Serializable{
    private String gbId;
    private List<String> gbPictures;
    /**
     * groupBuyPrice and marketPrice are text and isShowMarketPrice is an int flag; none of them is
     * parsed or checked here.
     */
    private String groupBuyPrice;
    private int groupLimitNum;
    private int isShowMarketPrice;
    private String marketPrice;
    /**
     * sellNumb, groupLimitNum and status are stored as given, with no range kept by this class.
     */
    private int sellNumb;
    private int status;
    private String title;

    /**
     * 多会员体系折扣信息实体
     */
    @Nullable
    private NewMemberInfo newMemberInfo;

    public String getGbId() {
        return gbId;
    }

    /**
     * Returns the stored list itself, so a caller's change to it shows up in this object.
     */
    public List<String> getGbPictures() {
        return gbPictures;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public int getGroupLimitNum() {
        return groupLimitNum;
    }

    public int getIsShowMarketPrice() {
        return isShowMarketPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    @Nullable
    public NewMemberInfo getNewMemberInfo() {
        return newMemberInfo;
    }

    public int getSellNumb() {
        return sellNumb;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public void setGbPictures(List<String> gbPictures) {
        this.gbPictures = gbPictures;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public void setGroupLimitNum(int groupLimitNum) {
        this.groupLimitNum = groupLimitNum;
    }

    public void setIsShowMarketPrice(int isShowMarketPrice) {
        this.isShowMarketPrice = isShowMarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNewMemberInfo(@Nullable NewMemberInfo newMemberInfo) {
        this.newMemberInfo = newMemberInfo;
    }

    public void setSellNumb(int sellNumb) {
        this.sellNumb = sellNumb;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
