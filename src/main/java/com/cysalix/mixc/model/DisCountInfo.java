/*
 * Holds one shop discount entry: name, content, start and end times as strings, and a list of card
 * level names; BaseShopModel keeps a list of these.
 */
package com.cysalix.mixc.model;

import java.util.List;

/**
 * 优惠信息类
 */
public class DisCountInfo {
    // 优惠信息名字
    private String disCountName;
    // 优惠内容
    private String disCountContent;

    // 优惠开始时间
    private String disCountStartTime;

    // 优惠结束时间
    private String disCountEndTime;

    /**
     * Null until set; stored and returned by reference, so changes through the getter alter this
     * object.
     */
    private List<String> cardLevelNameList;

    public String getDisCountEndTime() {
        return disCountEndTime;
    }

    /**
     * Times stay as given strings; nothing here parses them or checks that the end follows the
     * start.
     */
    public void setDisCountEndTime(String disCountEndTime) {
        this.disCountEndTime = disCountEndTime;
    }

    public String getDisCountStartTime() {
        return disCountStartTime;
    }

    public void setDisCountStartTime(String disCountStartTime) {
        this.disCountStartTime = disCountStartTime;
    }

    public String getDisCountContent() {
        return disCountContent;
    }

    public void setDisCountContent(String disCountContent) {
        this.disCountContent = disCountContent;
    }

    public String getDisCountName() {
        return disCountName;
    }

    public void setDisCountName(String disCountName) {
        this.disCountName = disCountName;
    }

    public List<String> getCardLevelNameList() {
        return cardLevelNameList;
    }

    public void setCardLevelNameList(List<String> cardLevelNameList) {
        this.cardLevelNameList = cardLevelNameList;
    }

}
