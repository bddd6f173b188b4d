/*
 * Groups goods into two lists of GroupPurchaseGoodModel, discountList and sell, plus a countdown
 * kept as a long. The getters return the same list instances that were set, and null until then.
 */
package com.cysalix.mixc.model;

import java.util.List;

public class HomeGoodModel {
	private long countDownSec;
	private List<GroupPurchaseGoodModel> discountList;
	private List<GroupPurchaseGoodModel> sell;
	
	public long getCountDownSec() {
		return countDownSec;
	}
	public void setCountDownSec(long countDownSec) {
		this.countDownSec = countDownSec;
	}
	public List<GroupPurchaseGoodModel> getDiscountList() {
		return discountList;
	}
	public void setDiscountList(List<GroupPurchaseGoodModel> discountList) {
		this.discountList = discountList;
	}
	public List<GroupPurchaseGoodModel> getSell() {
		return sell;
	}
	public void setSell(List<GroupPurchaseGoodModel> sell) {
		this.sell = sell;
	}
}
