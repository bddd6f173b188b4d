package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * One good of an in-store order: its name and how many.
 */
public class StoreGoodsModel implements Serializable {
    private String name;
    private String quantity;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }
}
