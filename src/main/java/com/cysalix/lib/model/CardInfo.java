/*
 * Holds one membership card record as a result object extending BaseRestfulResultData: card
 * identity, mall, level code and name, points, image and reset time, plus public constants for
 * status and level codes. It only stores and returns values; no method here interprets or checks
 * them.
 */
package com.cysalix.lib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class CardInfo  extends BaseRestfulResultData {
    /**
     * Codes for the status field. The setter accepts any int, so nothing here limits status to 0,
     * 1 or 2.
     */
    public static final int STATEUS_NOT_ISSUING=0;
    public static final int STATUS_ISSUING=1;
    public static final int STATUS_TO_VOID=2;
    /**
     * Level codes are plain strings; cardLevel is also a free String with no check against these
     * constants, so comparisons must match the exact text.
     */
    public static final String V1_POINT_CARD="V1_POINT_CARD";//积分卡
    public static final String V2_SILVER_CARD="V2_SILVER_CARD";//银卡
    public static final String V3_GOLD_CARD = "V3_GOLD_CARD";
    public static final String V3_CENTURION_CARD = "V3_CENTURION_CARD";
    public static final String V3_PLATINUM_CARD = "V3_PLATINUM_CARD";
    public static final String V3_G1 = "G1";
    public static final String V3_G2 = "G2";

    /**
     * An unset status reads 0, which equals STATEUS_NOT_ISSUING rather than either value listed in
     * this field's own comment.
     */
    private int status;//卡状态1正常 2已作废
    /**
     * An unset value reads 0, the unbound case.
     */
    private int isBingding;//是否绑定卡-0未绑定，1绑定
    private String id;
    private String mallCode;
    private String cardLevel;
    private String badMoney;
    /**
     * availablePoint and totalPoint are int and read 0 when never set, while qualPoint and
     * badMoney are strings and read null, so callers must handle both shapes.
     */
    private int availablePoint;
    private String qualPoint;
    private int totalPoint;
    private String cardLevelName;
    private String cardNumber;
    private String cardImageUrl;
    /**
     * Kept as raw text; nothing here parses it as a time.
     */
    private String pointResetTime;

    public String getCardLevelName() {
        return cardLevelName;
    }

    public void setCardLevelName(String cardLevelName) {
        this.cardLevelName = cardLevelName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public String getMallCode() {
        return mallCode;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getPointResetTime() {
        return pointResetTime;
    }

    public void setPointResetTime(String pointResetTime) {
        this.pointResetTime = pointResetTime;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getBadMoney() {
        return badMoney;
    }

    public void setBadMoney(String badMoney) {
        this.badMoney = badMoney;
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

    public int getIsBingding() {
        return isBingding;
    }

    public void setIsBingding(int isBingding) {
        this.isBingding = isBingding;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



}
