/*
 * Holds one goods entry of a showcase (group price, id, market price, cover image, title and link)
 * as a serializable bean, and maps such an entry to the MarketItemModel used by another view.
 */
package com.melretec.main.mixchome.model;

import android.text.TextUtils;

import com.melretec.main.fragment.homeview.marketScollView.model.MarketItemModel;

import java.io.Serializable;

/**
 * 橱窗的数据
 */
public class HomeGoodItemModel implements Serializable {

    /**
     * Prices are kept as the strings received; only transforToMarketItemModel adds a currency
     * sign, and only to gbPrice.
     */
    private String gbPrice;
    private String gbid;
    private String marketPrice;
    private String picCoverUrl;
    private String title;
    private String url;

    public String getGbPrice() {
        return gbPrice;
    }

    public String getGbid() {
        return gbid;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public void setGbid(String gbid) {
        this.gbid = gbid;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 转换model
     */
    public MarketItemModel transforToMarketItemModel(HomeGoodItemModel good, String title) {
        // Stays empty when the group price is null or empty, so no bare currency sign appears; for
        // example, a gbPrice of "59" becomes "¥59".
        String gbPrice = "";
        if (TextUtils.isEmpty(good.getGbPrice()) == false) {
            gbPrice = "¥" + good.getGbPrice();
        }

        // Reads every value from the good parameter, not from this instance. The third argument is
        // always an empty string, so marketPrice is not passed on, and the caller's title goes in
        // the last position.
        return new MarketItemModel(good.getTitle(), gbPrice, "", good.getPicCoverUrl(),
                good.getUrl(), good.getGbid(), title);
    }


}
