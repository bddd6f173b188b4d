package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * The answer to adding a good to the cart or changing its quantity: how many goods the cart holds.
 */
public class ShoppingCarQuantityModel implements Serializable {
    private int totalQuantity;

    public int getTotalQuantity() {
        return totalQuantity;
    }
}
