/*
 * Holds one member card's data as returned by the REST layer, with a plain getter and setter per
 * field and three status codes for the status field.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class CardInfo extends BaseRestfulResultData
{
    /**
     * 未发卡
     */
    public final static int STATEUS_NOT_ISSUING = 0;
    /**
     * 已发卡
     */
    public final static int STATUS_ISSUING = 1;
    /**
     * 已作废
     */
    public final static int STATUS_TO_VOID = 2;

    /**
     * The String fields stay null until set and are stored exactly as passed, with no checking or
     * parsing.
     */
    private String cardImageUrl;//卡面图片

    private String cardLevelName;//卡等级名称

    private String mallCode;//商场编码

    private String pointResetTime;//本轮积分清零时间

    private String badMoney;// 储值余额

    /**
     * Stored as an int code with no named constants here; like the other int fields it is 0 until
     * set.
     */
    private int isBingding;

    /**
     * availablePoint and totalPoint are ints and read 0 when never set, so a missing value looks
     * like zero points; qualPoint is a String and stays null instead.
     */
    private int availablePoint;

    private String cardLevel;

    private String cardNumber;

    private String id;

    private String qualPoint;

    /**
     * Holds one of the codes 0, 1 or 2 defined above; unset, it defaults to 0, which equals
     * STATEUS_NOT_ISSUING, so a missing status cannot be told apart from a card not yet issued.
     */
    private int status;

    private int totalPoint;

    public String getCardImageUrl()
    {
        return cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl)
    {
        this.cardImageUrl = cardImageUrl;
    }

    public String getCardLevelName()
    {
        return cardLevelName;
    }

    public void setCardLevelName(String cardLevelName)
    {
        this.cardLevelName = cardLevelName;
    }

    public String getMallCode()
    {
        return mallCode;
    }

    public void setMallCode(String mallCode)
    {
        this.mallCode = mallCode;
    }

    public String getPointResetTime()
    {
        return pointResetTime;
    }

    public void setPointResetTime(String pointResetTime)
    {
        this.pointResetTime = pointResetTime;
    }

    public String getBadMoney() {
        return badMoney;
    }

    public void setBadMoney(String badMoney) {
        this.badMoney = badMoney;
    }

    public int getIsBingding() {
        return isBingding;
    }

    public void setIsBingding(int isBingding) {
        this.isBingding = isBingding;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQualPoint() {
        return qualPoint;
    }

    public void setQualPoint(String qualPoint) {
        this.qualPoint = qualPoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }
}
