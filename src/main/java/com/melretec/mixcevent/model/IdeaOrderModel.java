package com.melretec.mixcevent.model;

/**
 * Plain public fields; each order field holds "asc" or "desc".
 */
public class IdeaOrderModel {
    /**
     * 商铺类型
     */
    public String mShopCategoryCode;
    /**
     * 时间排序 "desc","asc"
     */
    public String mEventTimeOrder;
    /**
     * money排序 "asc","desc"
     */
    public String mMoneyOrder;
    /**
     * 积分排序 "asc","desc"
     */
    public String mPointOrder;
    /**
     * 课堂类型
     */
    public String mEventCategory;

}
