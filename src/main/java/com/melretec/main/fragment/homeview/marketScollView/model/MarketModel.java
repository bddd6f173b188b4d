/*
 * Serializable holder for a market section: a title, a url and a list of MarketItemModel entries.
 * It is filled either through the three-argument constructor or through the no-argument
 * constructor and setters. The list getter returns the stored list itself, so a caller that
 * changes it changes this model.
 */
package com.melretec.main.fragment.homeview.marketScollView.model;

import java.io.Serializable;
import java.util.List;

public class MarketModel implements Serializable {
    private List<MarketItemModel> marketItemModelList;
    private String title;
    private String url;

    public MarketModel() {
    }

    public List<MarketItemModel> getMarketItemModelList() {
        return this.marketItemModelList;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setMarketItemModelList(List<MarketItemModel> marketItemModelList) {
        this.marketItemModelList = marketItemModelList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MarketModel(String title, String url, List<MarketItemModel> marketItemModelList) {
        this.title = title;
        this.url = url;
        this.marketItemModelList = marketItemModelList;
    }
}
