/*
 * Serializable pair of a commodity state string and an int count, set and read through plain
 * accessors that do no checking.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

public class CommodityTypeItemModel implements Serializable {

    private String commodityState;
    private int num;

    public String getCommodityState() {
        return commodityState;
    }

    public int getNum() {
        return num;
    }

    public void setCommodityState(String commodityState) {
        this.commodityState = commodityState;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
