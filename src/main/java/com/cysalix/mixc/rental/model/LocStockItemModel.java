/*
 * Serializable bean for one rental place and its stock, with a getter and setter for each field.
 * leftAmt is a primitive int, so it reads 0 until it is set.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

/**
 * 租借地点及其库存
 */
public class LocStockItemModel implements Serializable {
    /** 库存 id */
    private String id;
    /** 地点名称 */
    private String label;
    /** 剩余数量 */
    private int leftAmt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLeftAmt() {
        return leftAmt;
    }

    public void setLeftAmt(int leftAmt) {
        this.leftAmt = leftAmt;
    }

}
