/*
 * Promotion entry returned by the REST layer. It extends BaseRestfulResultData with an id,
 * picture, title, subtitle, target URL and browse count, all kept as strings.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 优惠推广model
 *
 */
public class PromotionModel extends BaseRestfulResultData {
	/**
	 * The browse count is a String, so show it as given or parse it before any arithmetic. A
	 * non-numeric value makes parsing fail.
	 */
	private String promotionBrowseCount;// 浏览次数
	private String promotionId;
	private String promotionPic;
	private String promotionSubtitle;
	private String promotionTitle;
	private String promotionUrl;

	/**
	 * Arguments come in the order count, id, picture, subtitle, title, URL, so subtitle comes
	 * before title. Every parameter is a String, so a swap still compiles.
	 */
	public PromotionModel(String promotionBrowseCount, String promotionId, String promotionPic, String promotionSubtitle, String promotionTitle,
			String promotionUrl) {
		super();
		this.promotionBrowseCount = promotionBrowseCount;
		this.promotionId = promotionId;
		this.promotionPic = promotionPic;
		this.promotionSubtitle = promotionSubtitle;
		this.promotionTitle = promotionTitle;
		this.promotionUrl = promotionUrl;
	}

	/**
	 * Calls the base no-argument constructor and leaves every promotion field null.
	 */
	public PromotionModel() {
		super();
	}

	public String getPromotionBrowseCount() {
		return promotionBrowseCount;
	}

	public void setPromotionBrowseCount(String promotionBrowseCount) {
		this.promotionBrowseCount = promotionBrowseCount;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getPromotionPic() {
		return promotionPic;
	}

	public void setPromotionPic(String promotionPic) {
		this.promotionPic = promotionPic;
	}

	public String getPromotionSubtitle() {
		return promotionSubtitle;
	}

	public void setPromotionSubtitle(String promotionSubtitle) {
		this.promotionSubtitle = promotionSubtitle;
	}

	public String getPromotionTitle() {
		return promotionTitle;
	}

	public void setPromotionTitle(String promotionTitle) {
		this.promotionTitle = promotionTitle;
	}

	public String getPromotionUrl() {
		return promotionUrl;
	}

	public void setPromotionUrl(String promotionUrl) {
		this.promotionUrl = promotionUrl;
	}
}
