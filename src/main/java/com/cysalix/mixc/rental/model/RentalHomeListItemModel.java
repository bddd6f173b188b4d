/*
 * Serializable bean for one category on the rental home list: its id, name, cover picture and
 * remaining count, each with a getter and setter. leftAmt is a primitive int, so it reads 0 until
 * it is set.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

/**
 * 租借首页的一个物品类目
 */
public class RentalHomeListItemModel implements Serializable {
    /** 类目 id */
    private String id;
    /** 名称 */
    private String name;
    /** 封面图 */
    private String coverImg;
    /** 剩余数量 */
    private int leftAmt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getLeftAmt() {
        return leftAmt;
    }

    public void setLeftAmt(int leftAmt) {
        this.leftAmt = leftAmt;
    }

}
