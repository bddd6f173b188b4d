/*
 * Adds detail fields for a gift exchange to BaseGiftInfoResultData: a favourite flag, exchange
 * place and time, return info, instruction text, like count, card-level names and a limit count.
 * Every member is a plain getter or setter, and nothing is derived or checked.
 */
package com.cysalix.mixc.restful.resultdata;

import java.util.List;

public class GiftExchangeDetailResultData extends BaseGiftInfoResultData {

    /**
     * An int flag, not a boolean, and 0 until set; the shown code gives its values no meaning.
     */
    private int isFavorite;
    private String exchangePlace;
    private String returnInfo;
    private String exchangeTime;
    private String instructionsDetail;
    /**
     * A count held as a string, so any arithmetic on it needs parsing first.
     */
    private String likesCount;
    /**
     * Null, not empty, until set, so check for null before iterating.
     */
    private List<String> cardNameLevels;
    /**
     * An int, so it reads 0 until set.
     */
    private int perLimitCount;

    public List<String> getCardNameLevels() {
        return cardNameLevels;
    }

    public void setCardNameLevels(List<String> cardNameLevels) {
        this.cardNameLevels = cardNameLevels;
    }

    public int getPerLimitCount() {
        return perLimitCount;
    }

    public void setPerLimitCount(int perLimitCount) {
        this.perLimitCount = perLimitCount;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getExchangePlace() {
        return exchangePlace;
    }

    public void setExchangePlace(String exchangePlace) {
        this.exchangePlace = exchangePlace;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getInstructionsDetail() {
        return instructionsDetail;
    }

    public void setInstructionsDetail(String instructionsDetail) {
        this.instructionsDetail = instructionsDetail;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }
}
