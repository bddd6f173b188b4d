/*
 * Holds the figures shown for an order refund: prices, coupon amounts, refund and return totals,
 * payment type name, cover picture, title and a type code. Every field is stored and returned as
 * given, with no calculation between them.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class OrderRefundInfoResultData extends BaseRestfulResultData {
	/**
	 * All money values are kept as strings exactly as received; no total here is computed from the
	 * others, so refundTotalMoney is not checked against returnMoney plus returnCouponMoney.
	 */
	private String couponMoney;
	private String gbId;
	private String marketPrice;
	private String numb;
	private String payTypeName;
	private String picCoverUrl;
	private String refundTotalMoney;
	private String returnCouponMoney;
	private String returnMoney;
	private String salePrice;
	private String sumTotalAmount;
	private String title;
	/**
	 * The only numeric field; it is an int that defaults to 0 when the response leaves it out, and
	 * this class gives its values no meaning.
	 */
	private int type;
	/**
	 * Getters return the stored string reference, possibly null, without formatting.
	 */
	public String getCouponMoney() {
		return couponMoney;
	}
	public void setCouponMoney(String couponMoney) {
		this.couponMoney = couponMoney;
	}
	public String getGbId() {
		return gbId;
	}
	public void setGbId(String gbId) {
		this.gbId = gbId;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public String getNumb() {
		return numb;
	}
	public void setNumb(String numb) {
		this.numb = numb;
	}
	public String getPayTypeName() {
		return payTypeName;
	}
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
	public String getPicCoverUrl() {
		return picCoverUrl;
	}
	public void setPicCoverUrl(String picCoverUrl) {
		this.picCoverUrl = picCoverUrl;
	}
	public String getRefundTotalMoney() {
		return refundTotalMoney;
	}
	public void setRefundTotalMoney(String refundTotalMoney) {
		this.refundTotalMoney = refundTotalMoney;
	}
	public String getReturnCouponMoney() {
		return returnCouponMoney;
	}
	public void setReturnCouponMoney(String returnCouponMoney) {
		this.returnCouponMoney = returnCouponMoney;
	}
	public String getReturnMoney() {
		return returnMoney;
	}
	public void setReturnMoney(String returnMoney) {
		this.returnMoney = returnMoney;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getSumTotalAmount() {
		return sumTotalAmount;
	}
	public void setSumTotalAmount(String sumTotalAmount) {
		this.sumTotalAmount = sumTotalAmount;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	
}
