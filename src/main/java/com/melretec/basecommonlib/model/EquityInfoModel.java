/*
 * Holds one equity item: a long id, a guide text, a purchase flag and a link, with plain getters
 * and setters.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class EquityInfoModel implements Serializable {
    private long equityId;
    private String guideDesc;
    /**
     * Starts at 0, so an item whose flag is never set reads as not bought; any other int is stored
     * as given.
     */
    private int isBuy = 0; //0:未购买 1:已购买
    private String equityUrl;

    public long getEquityId() {
        return equityId;
    }

    public String getEquityUrl() {
        return equityUrl;
    }

    public String getGuideDesc() {
        return guideDesc;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setEquityId(long equityId) {
        this.equityId = equityId;
    }

    public void setEquityUrl(String equityUrl) {
        this.equityUrl = equityUrl;
    }

    public void setGuideDesc(String guideDesc) {
        this.guideDesc = guideDesc;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }
}
