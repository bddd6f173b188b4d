/*
 * Holds one discount as a key and value text pair; implementing Serializable lets it be written
 * and read with Java serialization.
 */
package com.cysalix.mixc.model;

import java.io.Serializable;

public class ShopBuyDiscountInfo implements Serializable {
    private String discountKey;
    private String discountValue;

    public String getDiscountKey() {
        return discountKey;
    }

    public void setDiscountKey(String discountKey) {
        this.discountKey = discountKey;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }
}
