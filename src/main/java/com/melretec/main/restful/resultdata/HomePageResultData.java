/*
 * Holds the sections of a home page response as a plain bean: banners, icons, an ad, flash-sale
 * and group-buying info, events, promotions, gifts, sale and gift categories, recommended
 * functions, on-sale goods, messages and specials. Each section is an independent field with a
 * getter and setter, so any list or object may be null and must be checked before use. fromNet is
 * the only public field and has no accessor.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.model.FlashSaleInfoModel;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.model.HomeGroupBuyingInfoModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeMessageModel;
import com.melretec.main.model.HomeRecommendModel;
import com.melretec.main.model.HomeSpecialModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;
import com.melretec.main.model.PromotionModel;

import java.util.List;

public class HomePageResultData extends BaseRestfulResultData {
    /**
     * Public and without a getter or setter, so code reads and writes it directly; it is false on
     * a new instance, and nothing in this class sets it.
     */
    public boolean fromNet;
    private String topBackgroundPic;
    /**
     * List getters return the stored list, not a copy, so a caller that changes it also changes
     * this object.
     */
    private List<BannerModel> banners;
    private List<HomeIconModel> icons;
    private AdModel ad;
    private FlashSaleInfoModel flashsaleInfo;
    private HomeGroupBuyingInfoModel groupbuyingInfo; //拼团
    private List<HomeEventModel> events;
    /**
     * promotions is a list while promotionInfo is a single PromotionModel; both use the same type
     * and are stored separately.
     */
    private List<PromotionModel> promotions;
    private PromotionModel promotionInfo;
    private List<MixcMarketHomeGiftModel> gifts;
    /**
     * saleCateGorys and giftCateGorys share the item type HomePageSaleCategoryItemModel and differ
     * only in which field holds them.
     */
    private List<HomePageSaleCategoryItemModel> saleCateGorys;
    private List<HomePageSaleCategoryItemModel> giftCateGorys;
    private List<HomeRecommendModel> recommendFunction;
    private List<GroupPurchaseGoodModel> onsalelist;
    private List<HomeMessageModel> messageList;
    /**
     * specialSize is stored separately and is not derived from specials; for example, with three
     * specials and specialSize left at 0, getSpecialSize still returns 0.
     */
    private int specialSize;
    private List<HomeSpecialModel> specials;
    public List<BannerModel> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

    public List<HomeIconModel> getIcons() {
        return icons;
    }

    public void setIcons(List<HomeIconModel> icons) {
        this.icons = icons;
    }

    public AdModel getAd() {
        return ad;
    }

    public void setAd(AdModel ad) {
        this.ad = ad;
    }

    public FlashSaleInfoModel getFlashsaleInfo() {
        return flashsaleInfo;
    }

    public void setFlashsaleInfo(FlashSaleInfoModel flashsaleInfo) {
        this.flashsaleInfo = flashsaleInfo;
    }

    public HomeGroupBuyingInfoModel getGroupbuyingInfo() {
        return groupbuyingInfo;
    }

    public void setGroupbuyingInfo(HomeGroupBuyingInfoModel groupbufyingInfo) {
        this.groupbuyingInfo = groupbufyingInfo;
    }

    public PromotionModel getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(PromotionModel promotionInfo) {
        this.promotionInfo = promotionInfo;
    }
    public List<HomeEventModel> getEvents() {
        return events;
    }

    public void setEvents(List<HomeEventModel> events) {
        this.events = events;
    }

    public List<PromotionModel> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionModel> promotions) {
        this.promotions = promotions;
    }

    public List<MixcMarketHomeGiftModel> getGifts() {
        return gifts;
    }

    public void setGifts(List<MixcMarketHomeGiftModel> gifts) {
        this.gifts = gifts;
    }

    public List<HomePageSaleCategoryItemModel> getSaleCateGorys() {
        return saleCateGorys;
    }

    public void setSaleCateGorys(List<HomePageSaleCategoryItemModel> saleCateGorys) {
        this.saleCateGorys = saleCateGorys;
    }

    public List<HomePageSaleCategoryItemModel> getGiftCateGorys() {
        return giftCateGorys;
    }

    public void setGiftCateGorys(List<HomePageSaleCategoryItemModel> giftCateGorys) {
        this.giftCateGorys = giftCateGorys;
    }

    public List<HomeRecommendModel> getRecommendFunction() {
        return recommendFunction;
    }

    public void setRecommendFunction(List<HomeRecommendModel> recommendFunction) {
        this.recommendFunction = recommendFunction;
    }

    public List<GroupPurchaseGoodModel> getOnsalelist() {
        return onsalelist;
    }

    public void setOnsalelist(List<GroupPurchaseGoodModel> onsalelist) {
        this.onsalelist = onsalelist;
    }

    public List<HomeMessageModel> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<HomeMessageModel> messageList) {
        this.messageList = messageList;
    }

    /**
     * Returns the stored count, not specials.size().
     */
    public int getSpecialSize() {
        return specialSize;
    }

    public void setSpecialSize(int specialSize) {
        this.specialSize = specialSize;
    }

    /**
     * May return null; nothing here keeps it consistent with specialSize.
     */
    public List<HomeSpecialModel> getSpecials() {
        return specials;
    }

    public void setSpecials(List<HomeSpecialModel> specials) {
        this.specials = specials;
    }

    /**
     * Returns the background picture string unchanged, or null when it was never set.
     */
    public String getTopBackgroundPic() {
        return topBackgroundPic;
    }

    public void setTopBackgroundPic(String topBackgroundPic) {
        this.topBackgroundPic = topBackgroundPic;
    }

}
