/*
 * Event carrying one ad image URL, held in a public mutable field alongside its getter.
 */
package com.cysalix.mixc;

/**
 * 开屏广告关联首页横幅的事件：携带广告图片地址，首页据此播放横幅动画
 */
public class AdEvent {
    public String imageUrl;

    public AdEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
