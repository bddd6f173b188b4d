/*
 * Describes one icon by name, image URL and target URL. It is built either empty or from all three
 * values, and compared by value through theSameModel.
 */
package com.cysalix.mixc.model;

public class HomeIconModel {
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
        this.iconName = iconName;
        this.iconImageUrl = iconImageUrl;
        this.iconUrl = iconUrl;
    }

    public HomeIconModel() {
        super();
    }

    /**
     * True only when all three of this icon's fields are non-null and equal the argument's. A null
     * field here returns false before the argument is touched; otherwise a null argument throws
     * NullPointerException.
     */
    public boolean theSameModel(HomeIconModel homeIconModel) {
        return this.iconName != null &&
                this.iconImageUrl != null &&
                this.iconUrl != null &&
                this.iconName.equals(homeIconModel.getIconName()) &&
                this.iconImageUrl.equals(homeIconModel.getIconImageUrl()) &&
                this.iconUrl.equals(homeIconModel.getIconUrl());
    }

}
