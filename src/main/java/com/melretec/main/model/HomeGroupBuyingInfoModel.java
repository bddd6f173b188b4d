/*
 * Holds a home page group-buying entry's price, group threshold and cover image URL as strings,
 * each stored and returned unchanged; unlike GroupModel it has no name field and does not declare
 * Serializable.
 */
package com.melretec.main.model;

public class HomeGroupBuyingInfoModel {

    /**
     * groupBuyPrice:团购价
     * groupLimitNum:团购成团门槛人数
     * picCoverUrl:封面图
     */

    private String groupBuyPrice;//团购价
    private String groupLimitNum;//团购成团门槛人数
    private String picCoverUrl;//封面图

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public String getGroupLimitNum() {
        return groupLimitNum;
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

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }
}
