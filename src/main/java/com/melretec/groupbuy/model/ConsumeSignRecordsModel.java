/*
 * Holds one sign equity record, made of a content string and an int type code, with plain
 * accessors. Unlike the neighbouring models it does not implement Serializable.
 */
package com.melretec.groupbuy.model;

public class ConsumeSignRecordsModel {

    private String signEquityContent;
    private int signEquityType;

    public String getSignEquityContent() {
        return signEquityContent;
    }

    public int getSignEquityType() {
        return signEquityType;
    }

    public void setSignEquityContent(String signEquityContent) {
        this.signEquityContent = signEquityContent;
    }

    public void setSignEquityType(int signEquityType) {
        this.signEquityType = signEquityType;
    }
}
