/*
 * Holds the colours and images used to draw one kind of coupon card, keyed by its sourceType.
 * BrandPrivilegeListViewModel.applyStyle picks the entry whose sourceType equals a privilege's
 * sourceType and attaches it to that privilege. The class has getters but no setters, so each
 * field stays 0 or null unless something outside this class sets it.
 */
package com.melretec.main.activity.brandprivilege.model.style;

import java.io.Serializable;

/**
 * Style of a coupon card of one source type (brand coupon, lottery coupon).
 */
public class SourceCardStyleModel implements Serializable {
    /**
     * Compared by plain equality in applyStyle; when two entries share a value, the first one in
     * the list wins.
     */
    private int sourceType;
    private ItemBgStyleModel bgStyle;
    private String titleColor;
    private String subTitleColor;
    private String getCouponBgColor;
    private String getCouponTextColor;
    private String amountTextColor;
    private DashedLineColorModel dashedLineColor;
    private String solidLineColor;
    private String borderImageUrl;
    private DiscountStyleModel discount;

    public int getSourceType() { return sourceType; }
    public ItemBgStyleModel getBgStyle() { return bgStyle; }
    public String getTitleColor() { return titleColor; }
    public String getSubTitleColor() { return subTitleColor; }
    public String getGetCouponBgColor() { return getCouponBgColor; }
    public String getGetCouponTextColor() { return getCouponTextColor; }
    public String getAmountTextColor() { return amountTextColor; }
    public DashedLineColorModel getDashedLineColor() { return dashedLineColor; }
    public String getSolidLineColor() { return solidLineColor; }
    public String getBorderImageUrl() { return borderImageUrl; }
    /**
     * Returns null when no discount colours were set.
     */
    public DiscountStyleModel getDiscount() { return discount; }

    /** Colours of the amount or discount figure. */
    public static class DiscountStyleModel implements Serializable {
        private String valueColor;
        private String nameColor;

        public String getValueColor() { return valueColor; }
        public String getNameColor() { return nameColor; }
    }
}
