/*
 * Represents one item of a feed: a feedType string plus the card payload that item carries, such
 * as an event, sales, operating or post card, banners, billboards, sales lattices or an empty-page
 * model. Nothing here checks that the payload matches feedType, and unset payloads stay null. The
 * class also defines the int sale-type constants that BillBoardModel compares subType against.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;
import java.util.List;

public class FeedsInfoModel implements Serializable {
    /**
     * Fixed so serialized feed items stay readable after compatible edits to the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * tabType and mallNo have setters but no getters, so they cannot be read back through this
     * class's methods.
     */
    private String tabType; // tab的类型
    private String mallNo;
    private String feedType; // feed类型
    private float ratio; // 终端显示比例
    private FeedsEventModel eventCard; // 活动卡片
    private FeedsSalesModel salesCard; // 营销卡片
    private FeedsResourceModel operatingCard; // 运营位卡片
    private FeedsUgcModel postCard; // ugc卡片
    private List<BannerModel> feedBanners; // banner cards
    private FeedsEmptyModel feedsEmptyModel; // 空页面数据源
    private List<BillBoardModel> billboards; // billboard列表
    private List<FeedsSalesLatticesModel> salesLattices; // 营销格子

    /**
     * Sets only feedType; every card, list and the ratio keep their defaults.
     */
    public FeedsInfoModel(String feedType) {
        this.feedType = feedType;
    }

    public List<BillBoardModel> getBillboards() {
        return billboards;
    }

    public FeedsEventModel getEventCard() {
        return eventCard;
    }

    public List<BannerModel> getFeedBanners() {
        return feedBanners;
    }

    public String getFeedType() {
        return feedType;
    }

    public FeedsEmptyModel getFeedsEmptyModel() {
        return feedsEmptyModel;
    }

    public FeedsResourceModel getOperatingCard() {
        return operatingCard;
    }

    public FeedsUgcModel getPostCard() {
        return postCard;
    }

    public float getRatio() {
        return ratio;
    }

    public FeedsSalesModel getSalesCard() {
        return salesCard;
    }

    public List<FeedsSalesLatticesModel> getSalesLattices() {
        return salesLattices;
    }

    public void setBillboards(List<BillBoardModel> billboards) {
        this.billboards = billboards;
    }

    public void setEventCard(FeedsEventModel eventCard) {
        this.eventCard = eventCard;
    }

    public void setFeedBanners(List<BannerModel> feedBanners) {
        this.feedBanners = feedBanners;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFeedsEmptyModel(FeedsEmptyModel feedsEmptyModel) {
        this.feedsEmptyModel = feedsEmptyModel;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public void setOperatingCard(FeedsResourceModel operatingCard) {
        this.operatingCard = operatingCard;
    }

    public void setPostCard(FeedsUgcModel postCard) {
        this.postCard = postCard;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSalesCard(FeedsSalesModel salesCard) {
        this.salesCard = salesCard;
    }

    public void setSalesLattices(List<FeedsSalesLatticesModel> salesLattices) {
        this.salesLattices = salesLattices;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /**
     * Fills the four single cards but not feedBanners, billboards, salesLattices or
     * feedsEmptyModel, which stay null until their setters run.
     */
    public FeedsInfoModel(String tabType, String mallNo, String feedType, float ratio, FeedsEventModel eventCard, FeedsSalesModel salesCard, FeedsResourceModel operatingCard, FeedsUgcModel postCard) {
        this.tabType = tabType;
        this.mallNo = mallNo;
        this.feedType = feedType;
        this.ratio = ratio;
        this.eventCard = eventCard;
        this.salesCard = salesCard;
        this.operatingCard = operatingCard;
        this.postCard = postCard;
    }


    public FeedsInfoModel() {
    }

    /**
     * BillBoardModel checks subType against SALE_TYPE_PACKAGE to choose between a saving suffix
     * and a market-price suffix.
     */
    public static final int SALE_TYPE_SALE = 1;
    public static final int SALE_TYPE_PACKAGE = 3;
    public static final int SALE_TYPE_GROUP_BUY = 4;

    /**
     * These three form a second set. SALE_TYPE_GOOD_GOODS shares the value 1 with SALE_TYPE_SALE,
     * so an int alone does not show which set it belongs to, and the caller must know that from
     * context.
     */
    public static final int SALE_TYPE_GOOD = 2;
    public static final int SALE_TYPE_GOOD_GOODS = 1;
    public static final int SALE_TYPE_GOOD_ERP_BUY = 108;

}
