/*
 * Represents one component of a special-topic detail page as an int componentType plus thirteen
 * typed slots, one per component kind, such as image, text, goods, coupon, group buying, activity,
 * flash sale, separator, shop, link and titles. Nothing in the class connects componentType to a
 * slot: setters neither validate the type nor clear other slots, and getters return whatever was
 * stored. Readers therefore choose which slot to read from componentType themselves and should
 * expect every unset slot to be null.
 */
package com.melretec.special.model.component;

import java.io.Serializable;

/**
 * 多种组件-专题详情
 */
public class SpecialComponentModel implements Serializable {
    /**
     * Starts at 0 when never set. The mapping from each value to a slot is not defined here.
     */
    private int componentType;
    private SpecialImageComponent image;
    private SpecialTextComponent text;
    private SpecialGoodComponent good;
    /**
     * Carries topic-level data (browse count, favourite state, view-count flag) rather than page
     * content.
     */
    private SpecialActionDataComponent actionDataComponent;
    //优惠券组件信息
    private SpecialCouponComponentModel coupon;
    //团购信息
    private SpeciaComponentGoodInfoModel groupBuying;
    //活动模块
    private SpecialComponentActivityModel event;
    //组件标题
    private SpecialTitleComponent title;
    //秒杀
    private SpecialFlashSaleComponentModel seckill;
    //组件分隔模块
    private SpecialSeperateLineComponent seperateGapOrLine;
    //店铺信息
    private SpecialShopComponent shop;
    //链接信息
    private SpecialLinkInfoModel link;
    //分段标题组件
    private SpecialSectionTitleComponent sectionTitle;

    public SpecialActionDataComponent getActionDataComponent() {
        return actionDataComponent;
    }

    public int getComponentType() {
        return componentType;
    }

    public SpecialCouponComponentModel getCoupon() {
        return coupon;
    }

    public SpecialComponentActivityModel getEvent() {
        return event;
    }

    public SpecialGoodComponent getGood() {
        return good;
    }

    /**
     * Group-buying data is typed as a goods-info model, not a dedicated group-buying class.
     */
    public SpeciaComponentGoodInfoModel getGroupBuying() {
        return groupBuying;
    }

    public SpecialImageComponent getImage() {
        return image;
    }

    public SpecialLinkInfoModel getLink() {
        return link;
    }

    public SpecialFlashSaleComponentModel getSeckill() {
        return seckill;
    }

    public SpecialSectionTitleComponent getSectionTitle() {
        return sectionTitle;
    }

    public SpecialSeperateLineComponent getSeperateGapOrLine() {
        return seperateGapOrLine;
    }

    public SpecialShopComponent getShop() {
        return shop;
    }

    public SpecialTextComponent getText() {
        return text;
    }

    public SpecialTitleComponent getTitle() {
        return title;
    }

    public void setActionDataComponent(SpecialActionDataComponent actionDataComponent) {
        this.actionDataComponent = actionDataComponent;
    }

    /**
     * Changing the type leaves every slot untouched. A model reused for another type keeps its
     * earlier slot values unless they are explicitly set to null.
     */
    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public void setCoupon(SpecialCouponComponentModel coupon) {
        this.coupon = coupon;
    }

    public void setEvent(SpecialComponentActivityModel event) {
        this.event = event;
    }

    public void setGood(SpecialGoodComponent good) {
        this.good = good;
    }

    public void setGroupBuying(SpeciaComponentGoodInfoModel groupBuying) {
        this.groupBuying = groupBuying;
    }

    public void setImage(SpecialImageComponent image) {
        this.image = image;
    }

    public void setLink(SpecialLinkInfoModel link) {
        this.link = link;
    }

    public void setSeckill(SpecialFlashSaleComponentModel seckill) {
        this.seckill = seckill;
    }

    public void setSectionTitle(SpecialSectionTitleComponent sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSeperateGapOrLine(SpecialSeperateLineComponent seperateGapOrLine) {
        this.seperateGapOrLine = seperateGapOrLine;
    }

    public void setShop(SpecialShopComponent shop) {
        this.shop = shop;
    }

    public void setText(SpecialTextComponent text) {
        this.text = text;
    }

    public void setTitle(SpecialTitleComponent title) {
        this.title = title;
    }
}
