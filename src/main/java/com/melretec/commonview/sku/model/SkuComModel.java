/*
 * Holds one combination of selections as two parallel lists, where entry i of skuComName is a
 * category name and entry i of skuComValue is the value chosen in that category.
 */
package com.melretec.commonview.sku.model;

import java.io.Serializable;
import java.util.List;

/**
 * SkuComModel
 *
 * 一组sku组合
 */
public class SkuComModel implements Serializable {


    /**
     *组合所对应的名称 （如尺寸和颜色和风格）
     */
    private List<String> skuComName;

    /**
     *组合所对应的值 （如大和白色和时尚）
     */
    private List<String> skuComValue;

    public List<String> getSkuComName() {
        return skuComName;
    }

    public List<String> getSkuComValue() {
        return skuComValue;
    }

    public void setSkuComName(List<String> skuComName) {
        this.skuComName = skuComName;
    }

    public void setSkuComValue(List<String> skuComValue) {
        this.skuComValue = skuComValue;
    }

}
