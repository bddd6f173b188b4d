/*
 * Holds one recommendation entry as four strings: image URL, name, tip text and target URL. Unlike
 * HomeIconModel it has no comparison method.
 */
package com.cysalix.mixc.model;

public class HomeRecommendModel {
	private String iconImageUrl;
	private String iconName;
	private String iconTip;
	private String iconUrl;
	
	/**
	 * Sets all four fields in one call, with the image URL first, then name, tip and target URL.
	 * Swapped string arguments still compile, so the order must be kept by hand.
	 */
	public HomeRecommendModel(String iconImageUrl, String iconName,
			String iconTip, String iconUrl) {
		super();
		this.iconImageUrl = iconImageUrl;
		this.iconName = iconName;
		this.iconTip = iconTip;
		this.iconUrl = iconUrl;
	}

    public HomeRecommendModel() {
        super();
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
