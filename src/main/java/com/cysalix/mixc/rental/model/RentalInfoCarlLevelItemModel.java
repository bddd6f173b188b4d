/*
 * Holds the rent and deposit prices of one category for one membership card level, in cash and in
 * points. Plain getters and setters expose the fields. getCardName turns the card level code into
 * a display name.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

public class RentalInfoCarlLevelItemModel implements Serializable {
    private String cardLevel;
    private String id;
    /**
     * Cash amounts and the point deposit are doubles, while the point rent is a whole-number long.
     */
    private double cashRentAmt;
    private String categoryId;
    private double cashDepositAmt;
    private double pointDepositAmt;
    private long pointRentAmt;
    private String updateTime;

    public String getCardLevel() {
        return cardLevel;
    }

    /**
     * Five known level codes each map to a fixed display name, and any other code returns an empty
     * string. cardLevel must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    public String getCardName() {
        switch (cardLevel){
            case "V1_POINT_CARD":
                return "积分卡";
            case "V2_SILVER_CARD":
                return "银卡";
            case "V3_GOLD_CARD":
                return "金卡";
            case "V3_PLATINUM_CARD":
                return "白金卡";
            case "V3_CENTURION_CARD":
                return "黑金卡";
            default:
                return "";
        }

    }

    public double getCashDepositAmt() {
        return cashDepositAmt;
    }

    public double getCashRentAmt() {
        return cashRentAmt;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public double getPointDepositAmt() {
        return pointDepositAmt;
    }

    public long getPointRentAmt() {
        return pointRentAmt;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public void setCashDepositAmt(double cashDepositAmt) {
        this.cashDepositAmt = cashDepositAmt;
    }

    public void setCashRentAmt(double cashRentAmt) {
        this.cashRentAmt = cashRentAmt;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPointDepositAmt(double pointDepositAmt) {
        this.pointDepositAmt = pointDepositAmt;
    }

    public void setPointRentAmt(long pointRentAmt) {
        this.pointRentAmt = pointRentAmt;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
