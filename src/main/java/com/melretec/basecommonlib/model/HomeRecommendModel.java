/*
 * Bean for a recommended home entry: image URL, name, tip text and target URL, all strings.
 */
package com.melretec.basecommonlib.model;

public class HomeRecommendModel {
	/**
	 * @demo {"iconImageUrl":"","iconName":"","iconTip":"","iconUrl":""}
	 */
	private String iconImageUrl;
	private String iconName;
	private String iconTip;
	private String iconUrl;

	/**
	 * Arguments come in the order image URL, name, tip, URL. This differs from HomeIconModel's
	 * name-first constructor, and every parameter is a String, so a swap still compiles.
	 */
	public HomeRecommendModel(String iconImageUrl, String iconName, String iconTip, String iconUrl) {
		super();
		this.iconImageUrl = iconImageUrl;
		this.iconName = iconName;
		this.iconTip = iconTip;
		this.iconUrl = iconUrl;
	}
	public HomeRecommendModel() {
	}
	public String getIconImageUrl() {
		return iconImageUrl;
	}
	public void setIconImageUrl(String iconImageUrl) {
		this.iconImageUrl = iconImageUrl;
	}
	public String getIconName() {
		return iconName;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	public String getIconTip() {
		return iconTip;
	}
	public void setIconTip(String iconTip) {
		this.iconTip = iconTip;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
