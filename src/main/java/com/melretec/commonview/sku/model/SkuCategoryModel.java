package com.melretec.commonview.sku.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One spec of a product (e.g. colour) with its values; skuList holds the selectable values
 * built from skuValues.
 */
public class SkuCategoryModel implements Serializable {

    private String skuName;
    private List<String> skuValues = new ArrayList<>();
    private List<SkuSelectModel> skuList = new ArrayList<>();

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public List<String> getSkuValues() {
        return skuValues;
    }

    public void setSkuValues(List<String> skuValues) {
        this.skuValues = skuValues;
    }

    public List<SkuSelectModel> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuSelectModel> skuList) {
        this.skuList = skuList;
    }
}
