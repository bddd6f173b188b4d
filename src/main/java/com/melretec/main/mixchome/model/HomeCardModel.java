/*
 * Holds the data for one card of the home page as a plain serializable bean of twenty fields, each
 * a separate component that may be null. The single-argument constructor sets only bizType. The
 * long constructor fills sixteen fields, and the remaining four are reached only through setters.
 * MixcHomeModel keeps a list of these cards, and MarketingToolModel, HomePrivilegeV2Model and the
 * other component models hang off its fields.
 */
package com.melretec.main.mixchome.model;

import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.hotrecommend.model.HomeHotRecommendTabModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeMessageModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页卡片组件
 */
public class HomeCardModel implements Serializable {

    /**
     * Fixed serialization version: if it changes, cards serialized with the old value can no
     * longer be read back and fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 固定图标的数据
     */
    private List<HomeIconModel> icons;

    /**
     * 固定需要显示的图片数据
     */
    private List<BannerModel> banners;

    /**
     * 业务类型
     */
    private String bizType;

    /**
     * 特权组件数据
     */
    private List<HomePrivilegeModel> privilege;

    /**
     * 商场编号。
     */
    private String mallNo;

    /**
     * 首页业态-主题类型
     */
    private String homeType;

    /**
     * feedBanners的数据
     */
    private List<BannerModel> feedbanners;

    /**
     * feed流组件数据
     */
    private FeedModel feedModel;

    /**
     * 营销工具组件数据
     */
    private MarketingToolModel marketingTool;

    /**
     * 消息组件数据
     */
    private HomeMessageModel message;

    /**
     * feed流主题组件数据
     */
    private List<HomeFeedTabModel> channels;

    /**
     * 标题内容
     */
    private String title;

    /**
     * 店铺资源数据
     */
    private HomeShopResourceModel shopResource;

    /**
     * 金刚位
     */
    private HomeIconV2Model icon;

    /**
     * 商品橱窗的组件
     */
    private HomeGoodModel good;

    /**
     * 礼品橱窗的组件
     */
    private HomeGiftModel gift;

    /**
     * 图片组件
     */
    private HomeBannerModel banner;

    /**
     * 特权组件V2
     */
    private HomePrivilegeV2Model privilegev2;

    /**
     * 热门推荐tab栏的组件
     */
    private List<HomeHotRecommendTabModel> hotRecommendTabs;

    /**
     * 主推资源位组件
     */
    private HomeTileListModel recommendResourceArea;

    /**
     * Every field except bizType stays null until a setter fills it, so readers must null-check
     * each component before use.
     */
    public HomeCardModel(String bizType) {
        this.bizType = bizType;
    }

    /**
     * The single banner component, kept apart from the banners list returned by getBanners; a card
     * may carry either or both.
     */
    public HomeBannerModel getBanner() {
        return banner;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * card; the other list getters behave the same way.
     */
    public List<BannerModel> getBanners() {
        return banners;
    }

    public String getBizType() {
        return bizType;
    }

    public List<HomeFeedTabModel> getChannels() {
        return channels;
    }

    public FeedModel getFeedModel() {
        return feedModel;
    }

    public List<BannerModel> getFeedbanners() {
        return feedbanners;
    }

    public HomeGiftModel getGift() {
        return gift;
    }

    public HomeGoodModel getGood() {
        return good;
    }

    public String getHomeType() {
        return homeType;
    }

    public List<HomeHotRecommendTabModel> getHotRecommendTabs() {
        return hotRecommendTabs;
    }

    /**
     * The single icon component, distinct from the icons list returned by getIcons.
     */
    public HomeIconV2Model getIcon() {
        return icon;
    }

    public List<HomeIconModel> getIcons() {
        return icons;
    }


    public String getMallNo() {
        return mallNo;
    }

    public MarketingToolModel getMarketingTool() {
        return marketingTool;
    }

    public HomeMessageModel getMessage() {
        return message;
    }

    public List<HomePrivilegeModel> getPrivilege() {
        return privilege;
    }

    /**
     * A separate field from the privilege list, so setting one does not clear or replace the
     * other.
     */
    public HomePrivilegeV2Model getPrivilegev2() {
        return privilegev2;
    }

    public HomeTileListModel getRecommendResourceArea() {
        return recommendResourceArea;
    }

    public HomeShopResourceModel getShopResource() {
        return shopResource;
    }


    public String getTitle() {
        return title;
    }

    public void setBanner(HomeBannerModel banner) {
        this.banner = banner;
    }

    /**
     * Stores the reference as given; null is accepted and simply clears the component.
     */
    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

    /**
     * Overwrites the value passed to the constructor, if any.
     */
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setChannels(List<HomeFeedTabModel> channels) {
        this.channels = channels;
    }

    public void setFeedModel(FeedModel feedModel) {
        this.feedModel = feedModel;
    }

    public void setFeedbanners(List<BannerModel> feedbanners) {
        this.feedbanners = feedbanners;
    }

    public void setGift(HomeGiftModel gift) {
        this.gift = gift;
    }

    public void setGood(HomeGoodModel good) {
        this.good = good;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public void setHotRecommendTabs(List<HomeHotRecommendTabModel> hotRecommendTabs) {
        this.hotRecommendTabs = hotRecommendTabs;
    }

    public void setIcon(HomeIconV2Model icon) {
        this.icon = icon;
    }

    public void setIcons(List<HomeIconModel> icons) {
        this.icons = icons;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public void setMarketingTool(MarketingToolModel marketingTool) {
        this.marketingTool = marketingTool;
    }

    public void setMessage(HomeMessageModel message) {
        this.message = message;
    }

    public void setPrivilege(List<HomePrivilegeModel> privilege) {
        this.privilege = privilege;
    }

    public void setPrivilegev2(HomePrivilegeV2Model privilegev2) {
        this.privilegev2 = privilegev2;
    }

    public void setRecommendResourceArea(HomeTileListModel recommendResourceArea) {
        this.recommendResourceArea = recommendResourceArea;
    }

    public void setShopResource(HomeShopResourceModel shopResource) {
        this.shopResource = shopResource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets sixteen fields in one call; title, shopResource, hotRecommendTabs and
     * recommendResourceArea are not parameters here and stay null unless set afterwards.
     */
    public HomeCardModel(String bizType, String mallNo, String homeType, List<BannerModel> feedbanners, FeedModel feedModel, List<BannerModel> banners, List<HomeIconModel> icons, MarketingToolModel marketingTool, HomeMessageModel message, List<HomePrivilegeModel> privilege, List<HomeFeedTabModel> channels, HomeIconV2Model icon, HomeGoodModel good, HomeGiftModel gift, HomeBannerModel banner, HomePrivilegeV2Model privilegev2) {
        this.bizType = bizType;
        this.mallNo = mallNo;
        this.homeType = homeType;
        this.feedbanners = feedbanners;
        this.feedModel = feedModel;
        this.banners = banners;
        this.icons = icons;
        this.marketingTool = marketingTool;
        this.message = message;
        this.privilege = privilege;
        this.channels = channels;
        this.icon = icon;
        this.good = good;
        this.gift = gift;
        this.banner = banner;
        this.privilegev2 = privilegev2;
    }

    /**
     * Leaves every field null, including bizType.
     */
    public HomeCardModel() {
    }

}
