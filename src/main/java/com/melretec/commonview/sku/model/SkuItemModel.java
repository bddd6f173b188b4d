package com.melretec.commonview.sku.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * SkuItemModel
 */
public class SkuItemModel implements Comparable<SkuItemModel>, Serializable {

    /**
     * skuTitle
     */

    private String title;


    /**
     * stock
     */
    private int stock;

    /**
     * amount
     */
    private String amount;

    /**
     * skuGroup
     */
    private List<String> skuGroup;


    /**
     * skuId
     */
    private String skuId;

    /**
     * picCoverUrl
     */
    private String picCoverUrl;

    /**
     * Title is not set here and stays null until setTitle. A null skuGroup is what
     * SkuSelectPresenter uses for a summary item that matches more than one SKU.
     */
    public SkuItemModel(List<String> skuGroup, int stock, String amount, String skuId,
            String picCoverUrl) {
        this.stock = stock;
        this.amount = amount;
        this.skuId = skuId;
        this.skuGroup = skuGroup;
        this.picCoverUrl = picCoverUrl;
    }


    /**
     * amount
     *
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }


    /**
     * picCoverUrl
     *
     * @return the picCoverUrl
     */
    public String getPicCoverUrl() {
        return picCoverUrl;
    }


    /**
     * skuGroup
     *
     * @return the skuGroup
     */
    public List<String> getSkuGroup() {
        return skuGroup;
    }


    /**
     * skuId
     *
     * @return the skuId
     */
    public String getSkuId() {
        return skuId;
    }


    /**
     * stock
     *
     * @return the stock
     */
    public int getStock() {
        return stock;
    }


    /**
     * title
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }


    /**
     * amount
     *
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }


    /**
     * picCoverUrl
     *
     * @param picCoverUrl the picCoverUrl to set
     */
    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }


    /**
     * skuGroup
     *
     * @param skuGroup the skuGroup to set
     */
    public void setSkuGroup(List<String> skuGroup) {
        this.skuGroup = skuGroup;
    }


    /**
     * skuId
     *
     * @param skuId the skuId to set
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }


    /**
     * stock
     *
     * @param stock the stock to set
     */
    public void setStock(int stock) {
        this.stock = stock;
    }


    /**
     * title
     *
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置金额从小到大的排序的方法
     */
    @Override
    public int compareTo(@NonNull SkuItemModel o) {
        // Amount must be a numeric string, because a null or non-numeric amount throws here and
        // makes any sort of these items fail. The order is numeric, so "9" comes before "10", and
        // "5" and "5.0" compare equal.
        float current = Float.parseFloat(this.amount);
        float iterator = Float.parseFloat(o.getAmount());
        if (current > iterator) {
            return 1;
        } else if (current < iterator) {
            return -1;
        }
        return 0;
    }
}
