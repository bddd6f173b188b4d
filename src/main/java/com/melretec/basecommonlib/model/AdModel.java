/*
 * Plain holder for one ad: id, name, link URL and two picture URLs, with no checks; each getter
 * returns exactly what its setter stored, or null before that.
 */
package com.melretec.basecommonlib.model;

public class AdModel{
    /**
     * Kept separate from adPictureUrl; nothing here falls back from one picture URL to the other,
     * so callers choose which one to show.
     */
    private String newAdPictureUrl;
    private String adId;
    private String adName;
    private String adPictureUrl;


    private String adUrl;

    public AdModel() {
        super();
    }

    /**
     * 参数 :adId:广告id
     */
    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * 参数 :adName:广告名称
     */
    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * 参数 :adPictureUrl:广告图片url
     */
    public String getAdPictureUrl() {
        return adPictureUrl;
    }

    public void setAdPictureUrl(String adPictureUrl) {
        this.adPictureUrl = adPictureUrl;
    }

    /**
     * 参数 :adUrl:广告url
     */
    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getNewAdPictureUrl()
    {
        return newAdPictureUrl;
    }

    public void setNewAdPictureUrl(String newAdPictureUrl)
    {
        this.newAdPictureUrl = newAdPictureUrl;
    }
}
