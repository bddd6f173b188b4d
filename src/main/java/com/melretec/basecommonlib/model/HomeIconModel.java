/*
 * Bean for a home icon: display name, image URL and target URL, plus a field-by-field comparison
 * helper.
 */
package com.melretec.basecommonlib.model;

public class HomeIconModel {
	/**
	 * @demo {"iconName":"","iconImageUrl":"","iconUrl":""}
	 */
	private String iconName;
	private String iconImageUrl;
	private String iconUrl;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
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

	public HomeIconModel(String iconName, String iconImageUrl, String iconUrl) {
		super();
		this.iconName = iconName;
		this.iconImageUrl = iconImageUrl;
		this.iconUrl = iconUrl;
	}

	public HomeIconModel() {

	}

	/**
	 * Compares all three fields with equals. It returns false whenever any field of this model is
	 * null, even if the other model's field is null too. A null argument throws once all three of
	 * this model's fields are set.
	 */
	public boolean theSameModel(HomeIconModel model) {
		if (iconName == null || iconImageUrl == null || iconUrl == null) {
			return false;
		}
		return iconName.equals(model.getIconName()) && iconImageUrl.equals(model.getIconImageUrl()) && iconUrl.equals(model.getIconUrl());
	}
}
