/*
 * Describes one content block of a special: its type strings plus the payloads that may fill it,
 * such as coupons, discount packages, out links, recommendations, sells, group-buying goods, a
 * section and a graphic content item. Nothing here checks that the filled fields match bizType or
 * blockType, so readers decide which fields apply and must treat any of them as possibly null.
 */
package com.melretec.special.model;

import androidx.annotation.Nullable;

import com.melretec.basecommonlib.model.InfoDetailModel;

import java.util.List;

public class SpecialDetail {

    /**
     * Type names kept as constants for callers to compare against; this class never reads them
     * itself.
     */
    public static final String TYPE_ARTICLE = "article"; //文章
    public static final String TYPE_BIZ = "biz";//商品、优惠券、折扣包、团购、外链
    public static final String TYPE_SECTION = "section";//版故事
    public static final String TYPE_OUTLINK = "outlink";//外链

    /**
     * Both type fields are raw strings, so a value outside the constants above is stored without
     * complaint.
     */
    private String bizType;
    private String blockType;
    private List<SpecialCouponModel> coupons;   //优惠券
    /**
     * 折扣包列表
     */
    @Nullable
    private List<DiscountPackageInfoModel> discountPackage;
    private List<OutLinksModel> outLinks;
    /**
     * graphicContent is a single model, not a list, unlike most other payload fields.
     */
    private InfoDetailModel graphicContent;
    /**
     * recommends and sells share the element type SpecialDetailRecommendModel and differ only by
     * which field the data lands in.
     */
    private List<SpecialDetailRecommendModel> recommends;
    private SpecialDetailSectionModel section;
    private List<SpecialDetailRecommendModel> sells;
    /**
     * 团购列表
     */
    @Nullable
    private List<SpecialGroupBuyingGoodInfoModel> groupbuyingList;

    public String getBizType() {
        return bizType;
    }

    public String getBlockType() {
        return blockType;
    }

    public List<SpecialCouponModel> getCoupons() {
        return coupons;
    }

    @Nullable
    public List<DiscountPackageInfoModel> getDiscountPackage() {
        return discountPackage;
    }

    public InfoDetailModel getGraphicContent() {
        return graphicContent;
    }

    @Nullable
    public List<SpecialGroupBuyingGoodInfoModel> getGroupbuyingList() {
        return groupbuyingList;
    }

    public List<OutLinksModel> getOutLinks() {
        return outLinks;
    }

    public List<SpecialDetailRecommendModel> getRecommends() {
        return recommends;
    }

    public SpecialDetailSectionModel getSection() {
        return section;
    }

    public List<SpecialDetailRecommendModel> getSells() {
        return sells;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setCoupons(List<SpecialCouponModel> coupons) {
        this.coupons = coupons;
    }

    /**
     * 设置折扣包
     */
    public void setDiscountPackage(@Nullable List<DiscountPackageInfoModel> discountPackage) {
        this.discountPackage = discountPackage;
    }

    public void setGraphicContent(InfoDetailModel graphicContent) {
        this.graphicContent = graphicContent;
    }

    /**
     *设置团购列表
     */
    public void setGroupbuyingList(@Nullable List<SpecialGroupBuyingGoodInfoModel> groupbuyingList) {
        this.groupbuyingList = groupbuyingList;
    }

    public void setOutLinks(List<OutLinksModel> outLinks) {
        this.outLinks = outLinks;
    }

    public void setRecommends(List<SpecialDetailRecommendModel> recommends) {
        this.recommends = recommends;
    }

    public void setSection(SpecialDetailSectionModel section) {
        this.section = section;
    }

    public void setSells(List<SpecialDetailRecommendModel> sells) {
        this.sells = sells;
    }
}
