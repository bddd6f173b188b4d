/*
 * Callback contract with seven order operations, each receiving the GPOrderModel it acts on:
 * cancel, pay, apply or cancel refund, delete, consume code and refund detail.
 */
package com.cysalix.mixc.activity.groupPurchase.listener;

import com.cysalix.mixc.model.GPOrderModel;

public interface OrderActionListener {

	void cancelOrder(GPOrderModel gpOrderModel);

	void payOrder(GPOrderModel gpOrderModel);

	void applyRefund(GPOrderModel gpOrderModel);

	void cancelRefund(GPOrderModel gpOrderModel);

	void deleteOrder(GPOrderModel gpOrderModel);

	void consumeCode(GPOrderModel gpOrderModel);

	void refundDetail(GPOrderModel gpOrderModel);
}
