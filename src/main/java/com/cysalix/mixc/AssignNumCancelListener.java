/*
 * Single-method callback that hands three identifiers to its listener when a ticket is cancelled.
 */
package com.cysalix.mixc;

/**
 * 取号详情里点取消：订单号、流水号与门店 id
 */
public interface AssignNumCancelListener {

    void onResult(String orderNo, String serialNo, String id);
}
