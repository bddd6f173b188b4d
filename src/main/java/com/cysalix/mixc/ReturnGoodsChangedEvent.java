package com.cysalix.mixc;

/**
 * Posted when a return was cancelled, for the order pages to reload.
 */
public class ReturnGoodsChangedEvent {
}
