package com.melretec.special.model.component;

import java.io.Serializable;

/**
 * A good component of a component special: its type (1-5 pick how the price shows), price, icon, title, label, introduction and the link it opens.
 */
public class SpecialGoodComponent implements Serializable {
    private int goodsType;
    private String price;
    private String iconURL;
    private String title;
    private String label;
    private String introduction;
    private String nativeURL;

    public int getGoodsType() {
        return goodsType;
    }

    public String getPrice() {
        return price;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNativeURL() {
        return nativeURL;
    }
}
