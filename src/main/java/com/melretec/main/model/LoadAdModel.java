package com.melretec.main.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 开屏广告数据（v2/ad）
 */
public class LoadAdModel extends BaseRestfulResultData {
    private String adId;
    private String adName;
    private String adPictureUrl;
    private String adVideoUrl;
    private String adUrl;
    private boolean ifLinkBanner;
    private String linkBannerUrl;

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdPictureUrl() {
        return adPictureUrl;
    }

    public String getAdVideoUrl() {
        return adVideoUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public boolean isIfLinkBanner() {
        return ifLinkBanner;
    }

    public String getLinkBannerUrl() {
        return linkBannerUrl;
    }
}
