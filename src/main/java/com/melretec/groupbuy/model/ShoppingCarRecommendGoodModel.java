/*
 * One recommended good under the cart: market id, title, price in gbPrice, and cover picture URL.
 * The price is a String, so callers must parse it before any arithmetic.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * A good recommended under the cart.
 */
public class ShoppingCarRecommendGoodModel implements Serializable {

    private String marketId;
    private String title;
    private String gbPrice;
    private String picCoverUrl;

    public String getMarketId() {
        return marketId;
    }

    public String getTitle() {
        return title;
    }

    public String getGbPrice() {
        return gbPrice;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }
}
