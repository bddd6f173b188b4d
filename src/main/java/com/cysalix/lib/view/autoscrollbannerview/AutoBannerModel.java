/*
 * Plain data holder for one banner page. It is filled through one of four constructors or the
 * setters and read through matching getters, with no logic and no shared state. The shorter
 * constructors leave the remaining fields at null or 0, so a banner built without colours carries
 * 0 in every colour field.
 */
package com.cysalix.lib.view.autoscrollbannerview;

/**
 * One banner page: picture, link and the texts and colours the banner views show over it.
 */
public class AutoBannerModel {

    private String bannerId;
    private String shareMessage;
    private String subTitle;
    private String pic;
    private String url;
    private String location;
    private int bgColor;
    private String title;
    private int textColor;
    private int bgCoverColor;

    /**
     * The no-argument form leaves every field null or 0, for filling through the setters.
     */
    public AutoBannerModel() {
    }

    /**
     * Only the picture is set; every other field stays null or 0.
     */
    public AutoBannerModel(String pic) {
        this.pic = pic;
    }

    /**
     * Sets the six text fields that both longer constructors share; subTitle and all three colours
     * stay unset.
     */
    public AutoBannerModel(String bannerId, String shareMessage, String title, String pic, String url, String location) {
        this.bannerId = bannerId;
        this.shareMessage = shareMessage;
        this.title = title;
        this.pic = pic;
        this.url = url;
        this.location = location;
    }

    /**
     * Mind the argument order: here subTitle is third and title eighth, while in the six-argument
     * constructor title is third.
     */
    public AutoBannerModel(String bannerId, String shareMessage, String subTitle, String pic, String url, String location,
                           int bgColor, String title, int textColor, int bgCoverColor) {
        // Delegates the shared fields to the six-argument constructor, moving title into its third
        // position.
        this(bannerId, shareMessage, title, pic, url, location);
        this.subTitle = subTitle;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.bgCoverColor = bgCoverColor;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
