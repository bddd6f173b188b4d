/*
 * Describes one discount offer, as held in BaseShopModel's disCountInfos list, entirely as strings
 * and string lists. Nothing here parses or validates any value; every getter returns the field as
 * set.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;
import java.util.List;

public class DisCountInfo implements Serializable {
    private String disCountContent;
    private String disCountName;
    private String cardLevel;
    /**
     * Start and end times are kept as strings; neither their format nor their order is checked
     * here.
     */
    private String disCountEndTime;
    private String disCountStartTime;
    /**
     * A single content string and a list of contents are both kept. Nothing keeps them in step, so
     * each holds only what its own setter was given.
     */
    private List<String> disCountContentList;
    /**
     * Kept apart from cardLevel with no link between them; both may be set, or either may be null.
     */
    private List<String> cardLevelNameList;

    public String getCardLevel() {
        return cardLevel;
    }

    public List<String> getCardLevelNameList() {
        return cardLevelNameList;
    }

    public String getDisCountContent() {
        return disCountContent;
    }

    public List<String> getDisCountContentList() {
        return disCountContentList;
    }

    public String getDisCountEndTime() {
        return disCountEndTime;
    }

    public String getDisCountName() {
        return disCountName;
    }

    public String getDisCountStartTime() {
        return disCountStartTime;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public void setCardLevelNameList(List<String> cardLevelNameList) {
        this.cardLevelNameList = cardLevelNameList;
    }

    public void setDisCountContent(String disCountContent) {
        this.disCountContent = disCountContent;
    }

    public void setDisCountContentList(List<String> disCountContentList) {
        this.disCountContentList = disCountContentList;
    }

    public void setDisCountEndTime(String disCountEndTime) {
        this.disCountEndTime = disCountEndTime;
    }

    public void setDisCountName(String disCountName) {
        this.disCountName = disCountName;
    }

    public void setDisCountStartTime(String disCountStartTime) {
        this.disCountStartTime = disCountStartTime;
    }
}
