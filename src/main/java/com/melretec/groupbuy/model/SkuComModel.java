/*
 * Serializable holder for two string lists, names and values; the accessors pass the lists
 * straight through and never check that their lengths match.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.List;

public class SkuComModel  implements Serializable{
    private List<String> skuComName;
    private List<String> skuComValue;

    public List<String> getSkuComName() {
        return skuComName;
    }

    public void setSkuComName(List<String> skuComName) {
        this.skuComName = skuComName;
    }

    public List<String> getSkuComValue() {
        return skuComValue;
    }

    public void setSkuComValue(List<String> skuComValue) {
        this.skuComValue = skuComValue;
    }
}
