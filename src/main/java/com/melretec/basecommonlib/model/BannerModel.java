/*
 * A Room entity and serializable bean for one banner, keyed by bannerId, with text, picture
 * addresses, a link, a location group and colour fields. Room builds it through the empty
 * constructor, while the two @Ignore constructors serve code: one takes only a url, the other most
 * fields. Two converters copy fields into an AutoBannerModel; the normal one uses the small
 * picture and title, the large one the large picture, the subtitle and the three int colours.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 广告位（banner）数据，表 BannerModel；按 location 分组保存。
 */
@Entity(tableName = "BannerModel")
public class BannerModel implements Serializable {

    /**
     * The fixed serial version lets serialized copies be read again after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    public String title;

    public String shareMessage;

    public String pictureUrl;

    public String url;

    public String location;

    public String subtitle;

    /**
     * Held as text, whereas matchBgColor, textColor and bgCoverColor are ints.
     */
    public String largeBgColor;

    public String largePictureUrl;

    /**
     * Room needs a non-null String key, so a banner without a bannerId, such as one from the
     * url-only constructor, cannot be stored until it gets one.
     */
    @PrimaryKey
    @NonNull
    public String bannerId;

    /**
     * An int colour value that only the large converter passes on.
     */
    public int matchBgColor;

    public int textColor;

    public int bgCoverColor;

    public String titleColor;

    /**
     * Room builds entities through this constructor.
     */
    public BannerModel() {
    }

    /**
     * 只带链接的 banner（打开 H5 页面用）
     */
    @Ignore
    public BannerModel(String url) {
        // Every other field stays null or 0, bannerId included.
        this.url = url;
    }

    @Ignore
    public BannerModel(String title, String shareMessage, String pictureUrl, String url, String location, String subtitle, String largeBgColor, String largePictureUrl, String bannerId, int matchBgColor, int textColor, int bgCoverColor) {
        this.title = title;
        this.shareMessage = shareMessage;
        this.pictureUrl = pictureUrl;
        this.url = url;
        this.location = location;
        this.subtitle = subtitle;
        this.largeBgColor = largeBgColor;
        this.largePictureUrl = largePictureUrl;
        this.bannerId = bannerId;
        this.matchBgColor = matchBgColor;
        this.textColor = textColor;
        this.bgCoverColor = bgCoverColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLargeBgColor() {
        return largeBgColor;
    }

    public void setLargeBgColor(String largeBgColor) {
        this.largeBgColor = largeBgColor;
    }

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public void setLargePictureUrl(String largePictureUrl) {
        this.largePictureUrl = largePictureUrl;
    }

    public String getBannerId() {
        return bannerId;
    }

    /**
     * Must be given a non-null value before a banner made from a url alone is stored.
     */
    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public int getMatchBgColor() {
        return matchBgColor;
    }

    public void setMatchBgColor(int matchBgColor) {
        this.matchBgColor = matchBgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgCoverColor() {
        return bgCoverColor;
    }

    public void setBgCoverColor(int bgCoverColor) {
        this.bgCoverColor = bgCoverColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * The banner as the auto-scroll banner shows it: picture and title.
     */
    public AutoBannerModel transforToAutBannerModel(BannerModel model) {
        // Reads from the model argument, not from this, so any instance can convert another
        // banner; it passes bannerId, shareMessage, title, pictureUrl, url and location, in that
        // order.
        return new AutoBannerModel(model.getBannerId(), model.getShareMessage(), model.getTitle(),
                model.getPictureUrl(), model.getUrl(), model.getLocation());
    }

    /**
     * The large banner of the home card: large picture, subtitle and the colours worked out for it.
     */
    public AutoBannerModel transforToLargeAutBannerModel(BannerModel model) {
        // The subtitle takes the title's place and the large picture takes pictureUrl's; the title
        // moves to eighth place, after matchBgColor, and is followed by textColor and
        // bgCoverColor.
        return new AutoBannerModel(model.getBannerId(), model.getShareMessage(), model.getSubtitle(),
                model.getLargePictureUrl(), model.getUrl(), model.getLocation(), model.getMatchBgColor(),
                model.getTitle(), model.getTextColor(), model.getBgCoverColor());
    }
}
