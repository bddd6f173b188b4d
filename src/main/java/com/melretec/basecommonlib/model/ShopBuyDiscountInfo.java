/*
 * Serializable key-value pair for one discount line of an order, with both parts kept as strings.
 * PayOrderInfoResultData holds a list of these.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class ShopBuyDiscountInfo implements Serializable {
	private String discountKey;

	private String discountValue;

	public String getDiscountKey() {
		return discountKey;
	}

	public void setDiscountKey(String discountKey) {
		this.discountKey = discountKey;
	}

	public String getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(String discountValue) {
		this.discountValue = discountValue;
	}

}
