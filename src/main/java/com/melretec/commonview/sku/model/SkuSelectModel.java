package com.melretec.commonview.sku.model;

import java.io.Serializable;

/**
 * One value of a spec as shown for selection: whether it is chosen and whether it can be
 * chosen.
 */
public class SkuSelectModel implements Serializable {

    private final String skuName;
    private final String skuValue;
    private boolean select;
    private boolean canClick = true;

    public SkuSelectModel(String skuName, String skuValue) {
        this.skuName = skuName;
        this.skuValue = skuValue;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
