/*
 * Filled through setters, then converted by transforToMarketModel into the strip model. The
 * conversion reads only its argument, not this instance.
 */
package com.melretec.main.mixchome.model;

import com.melretec.main.fragment.homeview.marketScollView.model.MarketItemModel;
import com.melretec.main.fragment.homeview.marketScollView.model.MarketModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品组件（good）的数据：栏目标题、"更多"链接和商品列表
 */
public class HomeGoodModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String url;
    private List<HomeGoodItemModel> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<HomeGoodItemModel> getList() {
        return list;
    }

    public void setList(List<HomeGoodItemModel> list) {
        this.list = list;
    }

    /**
     * 转成横向商品栏的数据，每个商品带上栏目标题
     */
    public MarketModel transforToMarketModel(HomeGoodModel good) {
        // good must be non-null, and a null list gives an empty item list. Each item is also
        // passed good's title, so a card titled X with 3 items yields 3 entries, each given X.
        List<MarketItemModel> items = new ArrayList<>();
        if (good.getList() != null) {
            for (HomeGoodItemModel item : good.getList()) {
                items.add(item.transforToMarketItemModel(item, good.getTitle()));
            }
        }
        return new MarketModel(good.getTitle(), good.getUrl(), items);
    }
}
