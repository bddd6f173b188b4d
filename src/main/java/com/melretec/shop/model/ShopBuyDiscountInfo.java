/*
 * A serializable key and value pair of strings for one purchase discount, set and read field by
 * field with no checks, and null until set.
 */
package com.melretec.shop.model;

import java.io.Serializable;

public class ShopBuyDiscountInfo implements Serializable {
    private String discountKey;
    private String discountValue;

    public String getDiscountKey() {
        return discountKey;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountKey(String discountKey) {
        this.discountKey = discountKey;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }
}
