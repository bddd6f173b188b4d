/*
 * Holds one card's entry in a gift's purchase limits: a code and a name, plus three int figures
 * for points and buy limits, each read and written through a plain getter and setter with no
 * checks.
 */
package com.melretec.mixcmarket.restful.resultdata;

import java.io.Serializable;

public class GiftCardLimitModel implements Serializable {
    private String code;
    /**
     * Int fields read 0 until set, so an entry whose limits were never filled reports zero rather
     * than showing that the value is absent.
     */
    private int maxLimitBuy;
    private String name;
    private int needPoints;
    private int upperLimit;

    public String getCode() {
        return code;
    }

    public int getMaxLimitBuy() {
        return maxLimitBuy;
    }

    public String getName() {
        return name;
    }

    public int getNeedPoints() {
        return needPoints;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMaxLimitBuy(int maxLimitBuy) {
        this.maxLimitBuy = maxLimitBuy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedPoints(int needPoints) {
        this.needPoints = needPoints;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }
}
