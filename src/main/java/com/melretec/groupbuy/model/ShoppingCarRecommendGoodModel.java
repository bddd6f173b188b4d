package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * A good recommended under the cart.
 */
public class ShoppingCarRecommendGoodModel implements Serializable {
}
