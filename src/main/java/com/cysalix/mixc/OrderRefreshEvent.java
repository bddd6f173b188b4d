package com.cysalix.mixc;

/**
 * Posted once an order was paid or changed, for the order lists to reload.
 */
public class OrderRefreshEvent {
}
