package com.cysalix.mixc;

/**
 * Posted on EventBus when the cart is to be loaded again.
 */
public class ShoppingCarRefreshEvent {
}
