/*
 * Plain bean for a group-buy entry: cover image URL, group size limit and price, all kept as
 * strings, as in the sample JSON.
 */
package com.melretec.basecommonlib.model;

public class HomeGroupBuyingInfoModel {
	/**
	 * @demo {"picCoverUrl":"","groupLimitNum":"","groupBuyPrice":""}
	 */

	private String picCoverUrl;
	/**
	 * The limit and the price are Strings, so any arithmetic or comparison must parse them first.
	 */
	private String groupLimitNum;
	private String groupBuyPrice;

	public String getPicCoverUrl() {
		return picCoverUrl;
	}

	public void setPicCoverUrl(String picCoverUrl) {
		this.picCoverUrl = picCoverUrl;
	}

	public String getGroupLimitNum() {
		return groupLimitNum;
	}

	public void setGroupLimitNum(String groupLimitNum) {
		this.groupLimitNum = groupLimitNum;
	}

	public String getGroupBuyPrice() {
		return groupBuyPrice;
	}

	public void setGroupBuyPrice(String groupBuyPrice) {
		this.groupBuyPrice = groupBuyPrice;
	}
}
