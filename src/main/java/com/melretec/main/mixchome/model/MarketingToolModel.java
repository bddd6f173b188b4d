/*
 * Holds the marketing-tool component of a home card: a style number, the list of tool items and a
 * navigation delegate, stored in HomeCardModel.marketingTool.
 */
package com.melretec.main.mixchome.model;

import com.cysalix.mixc.HomeCardActionDelegate;

import java.io.Serializable;
import java.util.List;

/**
 * 营销组件数据
 */

public class MarketingToolModel implements Serializable {

    /**
     * 组件的样式
     */
    private int style;

    /**
     * 营销工具的数据
     */
    private List<MarketingToolItemModel> marketingList;

    /**
     * Separate from the delegate each MarketingToolItemModel can carry; this class only stores it.
     */
    private HomeCardActionDelegate homeCardActionDelegate; // 跳转

    public HomeCardActionDelegate getHomeCardActionDelegate() {
        return homeCardActionDelegate;
    }

    /**
     * Returned as stored and may be null; each item's conversion can itself return null.
     */
    public List<MarketingToolItemModel> getMarketingList() {
        return marketingList;
    }

    public int getStyle() {
        return style;
    }

    public void setHomeCardActionDelegate(HomeCardActionDelegate homeCardActionDelegate) {
        this.homeCardActionDelegate = homeCardActionDelegate;
    }

    public void setMarketingList(List<MarketingToolItemModel> marketingList) {
        this.marketingList = marketingList;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
