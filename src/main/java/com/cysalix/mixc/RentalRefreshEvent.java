package com.cysalix.mixc;

/**
 * 租借订单变化后通知订单列表刷新
 */
public class RentalRefreshEvent {
}
