package com.melretec.main.model;

import android.text.TextUtils;

import androidx.room.PrimaryKey;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(tableName = "HomeIconModel")
public class HomeIconModel {
    /**
     * Room fills this on insert because of autoGenerate; a value of 0 lets Room pick a new id.
     */
    @PrimaryKey(autoGenerate = true)
    public long autoDBid;

    /**
     * 图标名字
     */
    public String iconName;
    /**
     * 图标图片
     */
    public String iconImageUrl;
    /**
     * 图标链接
     */
    public String iconUrl;

    public String CCParmClickLastTimeStamp;

    /**
     * 本地比较的时间戳
     */
    public String lastTimeStamp;

    @Ignore
    public HomeIconModel(String iconName, String iconImageUrl, String iconUrl) {
        this.iconName = iconName;
        this.iconImageUrl = iconImageUrl;
        this.iconUrl = iconUrl;
    }

    public HomeIconModel() {
    }

    public String getCCParmClickLastTimeStamp() {
        return this.CCParmClickLastTimeStamp;
    }

    public String getIconImageUrl() {
        return this.iconImageUrl;
    }

    public String getIconName() {
        return this.iconName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getLastTimeStamp() {
        return this.lastTimeStamp;
    }

    public void setCCParmClickLastTimeStamp(String cCParmClickLastTimeStamp) {
        this.CCParmClickLastTimeStamp = cCParmClickLastTimeStamp;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLastTimeStamp(String lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public boolean shouldShowNewMessage() {
        // Without a current timestamp there is nothing to flag, whatever the click stamp holds.
        if (TextUtils.isEmpty(this.lastTimeStamp)) {
            return false;
        }
        if (TextUtils.isEmpty(this.CCParmClickLastTimeStamp)) {
            return true;
        }
        // Flags a message whenever the stamps differ in any way: last "A" with click stamp "A"
        // gives false, click stamp "B" gives true.
        return !CCParmClickLastTimeStamp.equals(lastTimeStamp);
    }

    public boolean theSameModel(HomeIconModel homeIconModel) {
        // Returns false when any of this icon's three fields is null, even if the other icon's are
        // null too; only then is the argument read, so a null argument throws NullPointerException
        // when all three are set.
        return iconName != null && iconImageUrl != null && iconUrl != null &&
                iconName.equals(homeIconModel.getIconName()) && iconImageUrl.equals(homeIconModel.getIconImageUrl())
                && iconUrl.equals(homeIconModel.getIconUrl());
    }
}
