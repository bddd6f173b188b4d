package com.melretec.main.model;

import androidx.room.PrimaryKey;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(tableName="HomeRecommendModel")
public class HomeRecommendModel {
    @PrimaryKey(autoGenerate = true)
    public long autoDBid;

    /**
     * 推荐位标签
     */
    public String iconTip;
    /**
     * 推荐位名字
     */
    public String iconName;
    /**
     * 推荐位图片
     */
    public String iconImageUrl;
    /**
     * 推荐位链接
     */
    public String iconUrl;

    /**
     * Room ignores this constructor and uses the no-argument one; its parameters run image, name,
     * tip, link, which differs from the field order, so check argument order at call sites.
     */
    @Ignore
    public HomeRecommendModel(String iconImageUrl, String iconName, String iconTip, String iconUrl) {
        this.iconImageUrl = iconImageUrl;
        this.iconName = iconName;
        this.iconTip = iconTip;
        this.iconUrl = iconUrl;
    }

    public HomeRecommendModel() {
    }

    public String getIconImageUrl() {
        return this.iconImageUrl;
    }

    public String getIconName() {
        return this.iconName;
    }

    public String getIconTip() {
        return this.iconTip;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIconTip(String iconTip) {
        this.iconTip = iconTip;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
