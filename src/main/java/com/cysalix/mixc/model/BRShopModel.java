/*
 * Adds restaurant data to the shared shop fields of BaseShopModel: booking availability, cuisine
 * text and a discount flag.
 */
package com.cysalix.mixc.model;

public class BRShopModel extends BaseShopModel {

    /**
     * Null until setBookInfo is called, so check it before reading its codes.
     */
    private BRBookInfoModel bookInfo;

    private String cuisines;

    /**
     * Only values above zero mean a discount, so 0 and negatives both read as none.
     */
    private int hasDiscountInfo;

    /**
     * 获取预订信息
     * 
     * @return
     */
    public BRBookInfoModel getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BRBookInfoModel bookInfo) {
        this.bookInfo = bookInfo;
    }

    /**
     * 菜系，如江浙菜
     * 
     * @return
     */
    public String getCuisines() {
        return cuisines;
    }

    /**
     * 菜系，如江浙菜
     * 
     * @param cuisines
     */
    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    /**
     * 是否有优惠信息,大于0有，其他无
     * @return
     */
    public int getHasDiscountInfo() {
        return hasDiscountInfo;
    }

    /**
     * 设置是否有优惠信息,大于0有，其他无
     * @param hasDiscountInfo
     */
    public void setHasDiscountInfo(int hasDiscountInfo) {
        this.hasDiscountInfo = hasDiscountInfo;
    }

}
