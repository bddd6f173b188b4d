package com.cysalix.mixc;

/**
 * Posted when a coupon was received, so coupon lists reload.
 */
public class TicketRefreshEvent {
}
