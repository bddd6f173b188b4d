/*
 * Holds a group-buying activity's price, group threshold, name and cover image URL as strings,
 * each stored and returned unchanged; it has the fields of HomeGroupBuyingInfoModel plus the name,
 * and declares Serializable.
 */
package com.melretec.main.model;

import java.io.Serializable;

public class GroupModel implements Serializable {

    /**
     * groupBuyPrice:团购价
     * groupLimitNum:团购成团门槛人数
     * name:当前活动名称
     * picCoverUrl:封面图
     */

    private String groupBuyPrice;//团购价
    /**
     * The threshold is a String, so any numeric check on it is left to callers.
     */
    private String groupLimitNum;//团购成团门槛人数
    private String name;//当前活动名称
    private String picCoverUrl;//封面图

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public String getGroupLimitNum() {
        return groupLimitNum;
    }

    public String getName() {
        return name;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public void setGroupLimitNum(String groupLimitNum) {
        this.groupLimitNum = groupLimitNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }
}
