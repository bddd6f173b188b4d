/*
 * Serializable record for one purchasable variant: its id, stock count, price kept as text, the
 * list of option values it belongs to, a title and a cover image URL. compareTo orders instances
 * by the numeric value of that price text, so sorting a list puts the cheapest first.
 */
package com.melretec.groupbuy.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class SkuItemModel implements Serializable, Comparable<SkuItemModel> {
    private String skuId = "test";
    private int stock;
    /**
     * Price kept as text. compareTo parses it, so it must be a string Float.parseFloat accepts.
     */
    private String amount;
    private List<String> skuGroup;
    private String title;
    /**
     * 封面图片
     */
    private String picCoverUrl;

    /**
     * The constructor sets everything but title, which stays null until setTitle is called.
     */
    public SkuItemModel(List<String> skuGroup, int stock, String amount, String skuId,String picCoverUrl) {
        this.stock = stock;
        this.amount = amount;
        this.skuId = skuId;
        this.skuGroup = skuGroup;
        this.picCoverUrl = picCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public List<String> getSkuGroup() {
        return skuGroup;
    }

    public void setSkuGroup(List<String> skuGroup) {
        this.skuGroup = skuGroup;
    }

    /**
     * 用价格进行排序
     * @param o
     * @return
     */
    @Override
    public int compareTo(@NonNull SkuItemModel o) {
        // Both prices are parsed on every comparison. A null amount throws NullPointerException
        // and non-numeric text throws NumberFormatException, which aborts any sort in progress.
        // Example: "9.9" against "10" gives 9.9 < 10, returns -1, and the 9.9 item sorts first.
        float a = Float.parseFloat(this.amount);
        float b = Float.parseFloat(o.getAmount());
        if (a > b)
            return 1;
        else if (a < b)
            return -1;
        // Equal prices return 0. NaN is neither greater nor less than anything, so "NaN" also
        // lands here and compares equal to every price.
        return 0;
    }
}
