/*
 * Holds one entry of a horizontal goods strip. All seven values are set once by the constructor
 * and only read afterwards, since no setter exists.
 */
package com.melretec.main.fragment.homeview.marketScollView.model;

import java.io.Serializable;

/**
 * 横向滑动商品栏的一项
 */
public class MarketItemModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String titleName;
    /**
     * The subtitle is held in two separate parts, a prefix and a suffix, each read through its own
     * getter.
     */
    private String subTitlePre;
    private String subTitleSuffix;
    private String picUrl;
    private String url;
    private String id;
    /**
     * 所在栏目的标题，点击打点时作为业务类型
     */
    private String bizType;

    public MarketItemModel(String titleName, String subTitlePre, String subTitleSuffix, String picUrl,
                           String url, String id, String bizType) {
        this.titleName = titleName;
        this.subTitlePre = subTitlePre;
        this.subTitleSuffix = subTitleSuffix;
        this.picUrl = picUrl;
        this.url = url;
        this.id = id;
        this.bizType = bizType;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getSubTitlePre() {
        return subTitlePre;
    }

    public String getSubTitleSuffix() {
        return subTitleSuffix;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getBizType() {
        return bizType;
    }
}
