package com.melretec.commonview.sku.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SkuModel
 */
public class SkuModel implements Serializable {

    /**
     * 免费赠送
     */
    public final static int TYPE_GIFT = 1;


    /**
     * 商品
     */
    public final static int TYPE_GOOD = 2;


    /**
     * picCover
     */
    private String picCover;


    /**
     * skuList
     */
    private List<SkuItemModel> skuList;


    /**
     * skuCategoryList
     */
    private List<SkuCategoryModel> skuCategoryList = new ArrayList<>();


    /**
     * leftNumb
     */
    private int leftNumb;


    /**
     * buyNumbTitle
     */
    private String mBuyNumbTitle;


    /**
     * buyNumbSubtitle
     */
    private String mBuyNumbSubtitle;


    /**
     * buyNumb
     */
    private int mBuyNumb;


    /**
     * selectSkuItem
     */
    private SkuItemModel selectSkuItem;


    /**
     * type
     */
    private int type;


    /**
     * perLimitCount
     */
    private int perLimitCount;

    /**
     * 最大可购提示
     */
    private String maxPerLimitTip;


    /**
     * 最大限制提示
     */
    private String maxLimitCountTip;


    /**
     * 最大sku提示
     */
    private String maxSkuNumTip;


    /**
     * limitedCountPerOrder
     */
    private int limitedCountPerOrder;

    /**
     * skuGroup
     */
    private String skuGroup;


    /**
     * buyNumb
     *
     * @return the buyNumb
     */
    public int getBuyNumb() {
        // Backed by the m-prefixed field; the getter and setter names drop the prefix.
        return mBuyNumb;
    }


    /**
     * buyNumbSubtitle
     *
     * @return the buyNumbSubtitle
     */
    public String getBuyNumbSubtitle() {
        return mBuyNumbSubtitle;
    }


    /**
     * buyNumbTitle
     *
     * @return the buyNumbTitle
     */
    public String getBuyNumbTitle() {
        return mBuyNumbTitle;
    }


    /**
     * leftNumb
     *
     * @return the leftNumb
     */
    public int getLeftNumb() {
        return leftNumb;
    }


    /**
     * limitedCountPerOrder
     *
     * @return the limitedCountPerOrder
     */
    public int getLimitedCountPerOrder() {
        return limitedCountPerOrder;
    }


    /**
     * maxLimitCountTip
     *
     * @return the maxLimitCountTip
     */
    public String getMaxLimitCountTip() {
        return maxLimitCountTip;
    }


    /**
     * maxPerLimitTip
     *
     * @return the maxPerLimitTip
     */
    public String getMaxPerLimitTip() {
        return maxPerLimitTip;
    }


    /**
     * maxSkuNumTip
     *
     * @return the maxSkuNumTip
     */
    public String getMaxSkuNumTip() {
        return maxSkuNumTip;
    }


    /**
     * perLimitCount
     *
     * @return the perLimitCount
     */
    public int getPerLimitCount() {
        return perLimitCount;
    }


    /**
     * picCover
     *
     * @return the picCover
     */
    public String getPicCover() {
        return picCover;
    }


    /**
     * selectSkuItem
     *
     * @return the selectSkuItem
     */
    public SkuItemModel getSelectSkuItem() {
        return selectSkuItem;
    }


    /**
     * skuCategoryList
     *
     * @return the skuCategoryList
     */
    public List<SkuCategoryModel> getSkuCategoryList() {
        // Starts as an empty ArrayList, so a model whose categories are never set gives the
        // presenter zero categories. Passing null to the setter removes that default, and the
        // presenter's loops then throw.
        return skuCategoryList;
    }


    /**
     * skuGroup
     *
     * @return the skuGroup
     */
    public String getSkuGroup() {
        return skuGroup;
    }


    /**
     * skuList
     *
     * @return the skuList
     */
    public List<SkuItemModel> getSkuList() {
        // No default: this stays null until set, and the presenter iterates it in hasStock and
        // buildSelectedItem.
        return skuList;
    }


    /**
     * type
     *
     * @return the type
     */
    public int getType() {
        // SkuSelectPresenter compares this only with TYPE_GOOD. Any other value, including
        // TYPE_GIFT and the unset 0, shows the points text instead of the price.
        return type;
    }


    /**
     * buyNumb
     *
     * @param buyNumb the buyNumb to set
     */
    public void setBuyNumb(int buyNumb) {
        this.mBuyNumb = buyNumb;
    }


    /**
     * buyNumbSubtitle
     *
     * @param buyNumbSubtitle the buyNumbSubtitle to set
     */
    public void setBuyNumbSubtitle(String buyNumbSubtitle) {
        this.mBuyNumbSubtitle = buyNumbSubtitle;
    }


    /**
     * buyNumbTitle
     *
     * @param buyNumbTitle the buyNumbTitle to set
     */
    public void setBuyNumbTitle(String buyNumbTitle) {
        this.mBuyNumbTitle = buyNumbTitle;
    }


    /**
     * leftNumb
     *
     * @param leftNumb the leftNumb to set
     */
    public void setLeftNumb(int leftNumb) {
        this.leftNumb = leftNumb;
    }


    /**
     * limitedCountPerOrder
     *
     * @param limitedCountPerOrder the limitedCountPerOrder to set
     */
    public void setLimitedCountPerOrder(int limitedCountPerOrder) {
        this.limitedCountPerOrder = limitedCountPerOrder;
    }


    /**
     * maxLimitCountTip
     *
     * @param maxLimitCountTip the maxLimitCountTip to set
     */
    public void setMaxLimitCountTip(String maxLimitCountTip) {
        this.maxLimitCountTip = maxLimitCountTip;
    }


    /**
     * maxPerLimitTip
     *
     * @param maxPerLimitTip the maxPerLimitTip to set
     */
    public void setMaxPerLimitTip(String maxPerLimitTip) {
        this.maxPerLimitTip = maxPerLimitTip;
    }


    /**
     * maxSkuNumTip
     *
     * @param maxSkuNumTip the maxSkuNumTip to set
     */
    public void setMaxSkuNumTip(String maxSkuNumTip) {
        this.maxSkuNumTip = maxSkuNumTip;
    }


    /**
     * perLimitCount
     *
     * @param perLimitCount the perLimitCount to set
     */
    public void setPerLimitCount(int perLimitCount) {
        this.perLimitCount = perLimitCount;
    }


    /**
     * picCover
     *
     * @param picCover the picCover to set
     */
    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }


    /**
     * selectSkuItem
     *
     * @param selectSkuItem the selectSkuItem to set
     */
    public void setSelectSkuItem(SkuItemModel selectSkuItem) {
        this.selectSkuItem = selectSkuItem;
    }


    /**
     * skuCategoryList
     *
     * @param skuCategoryList the skuCategoryList to set
     */
    public void setSkuCategoryList(List<SkuCategoryModel> skuCategoryList) {
        // The list is kept by reference. The presenter's initSkuLists writes a new SkuSelectModel
        // list into each category, so the categories held here change too.
        this.skuCategoryList = skuCategoryList;
    }


    /**
     * skuGroup
     *
     * @param skuGroup the skuGroup to set
     */
    public void setSkuGroup(String skuGroup) {
        this.skuGroup = skuGroup;
    }


    /**
     * skuList
     *
     * @param skuList the skuList to set
     */
    public void setSkuList(List<SkuItemModel> skuList) {
        // Kept by reference and shared with the presenter, whose isWithinAmount sorts it in place
        // by amount, so this model's order changes after that call.
        this.skuList = skuList;
    }


    /**
     * type
     *
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }
}
