/*
 * A goods list item holding sale id, title, target url and cover image. It feeds these to the CC
 * statistics hooks of ListItemModule by overriding the four getCCParm methods to return saleId,
 * marketTitle, coverImgUrl and targetUrl. It also carries a selected index and a clickable flag
 * for the same statistics.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class GoodsModel extends ListItemModule implements Serializable {

    private String saleId;//商品id
    private String marketTitle;//商品名称
    private String targetUrl;//商品标识符+数字，eg:1marketId
    private String coverImgUrl;//商品图片

    public String getMarketTitle() {
        return marketTitle;
    }

    public void setMarketTitle(String marketTitle) {
        this.marketTitle = marketTitle;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverUrl) {
        this.coverImgUrl = coverUrl;
    }

    //=========================================CC统计
    private int CCParmSelectIndex = -1;
    private boolean CCParmClickable = true;

    public int getCCParmSelectIndex() {
        return CCParmSelectIndex;
    }

    public void setCCParmSelectIndex(int CCParmSelectIndex) {
        this.CCParmSelectIndex = CCParmSelectIndex;
    }

    public boolean isCCParmClickable() {
        return CCParmClickable;
    }

    public void setCCParmClickable(boolean CCParmClickable) {
        this.CCParmClickable = CCParmClickable;
    }

    /**
     * The base class returns "" from these hooks, but these overrides return the raw fields, so
     * each can be null when its field was never set.
     */
    @Override
    public String getCCParmIdentify() {
        return saleId;
    }

    @Override
    public String getCCParmTitle() {
        return marketTitle;
    }

    @Override
    public String getCCParmPicUrl() {
        return coverImgUrl;
    }

    @Override
    public String getCCParmClickUrl() {
        return targetUrl;
    }
}
