/*
 * Holds the data for one home page response as a set of independent sections: banners, icons,
 * events, on-sale goods, gifts, recommended functions, messages, specials and a single flash sale
 * block. Each section is stored as set and returned unchanged. No field depends on another, and no
 * method checks or transforms values.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.FlashSaleInfoModel;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.HomeEventModel;
import com.cysalix.mixc.model.HomeIconModel;
import com.cysalix.mixc.model.HomeMessageModel;
import com.cysalix.mixc.model.HomeRecommendModel;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.cysalix.mixc.model.SpecialModel;

import java.util.List;

public class HomePageResultData extends BaseRestfulResultData {

    /**
     * Every list field starts as null and stays null until its setter runs, so a caller reading a
     * section the response left out gets null rather than an empty list.
     */
    private List<BannerModel> banners;
    private List<HomeIconModel> icons;
    private List<HomeEventModel> events;
    private List<GroupPurchaseGoodModel> onsalelist;
    private List<MixcMarketHomeGiftModel> gifts;
    private List<HomeRecommendModel> recommendFunction;
    private List<HomeMessageModel> messageList;
    private List<SpecialModel> specials;
    /**
     * Unlike the other sections this one is a single object, not a list; it is also null until
     * set.
     */
    private FlashSaleInfoModel flashsaleInfo;

    public FlashSaleInfoModel getFlashsaleInfo() {
        return flashsaleInfo;
    }

    public void setFlashsaleInfo(FlashSaleInfoModel flashsaleInfo) {
        this.flashsaleInfo = flashsaleInfo;
    }

    public List<BannerModel> getBanners() {
        return banners;
    }

    /**
     * Setters store the given list reference itself, so later changes the caller makes to that
     * list show through the getter.
     */
    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

    public List<HomeEventModel> getEvents() {
        return events;
    }

    public void setEvents(List<HomeEventModel> events) {
        this.events = events;
    }

    public List<MixcMarketHomeGiftModel> getGifts() {
        return gifts;
    }

    public void setGifts(List<MixcMarketHomeGiftModel> gifts) {
        this.gifts = gifts;
    }

    public List<HomeIconModel> getIcons() {
        return icons;
    }

    public void setIcons(List<HomeIconModel> icons) {
        this.icons = icons;
    }

    public List<HomeMessageModel> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<HomeMessageModel> messageList) {
        this.messageList = messageList;
    }

    public List<GroupPurchaseGoodModel> getOnsalelist() {
        return onsalelist;
    }

    public void setOnsalelist(List<GroupPurchaseGoodModel> onsalelist) {
        this.onsalelist = onsalelist;
    }

    public List<HomeRecommendModel> getRecommendFunction() {
        return recommendFunction;
    }

    public void setRecommendFunction(List<HomeRecommendModel> recommendFunction) {
        this.recommendFunction = recommendFunction;
    }

    public List<SpecialModel> getSpecials() {
        return specials;
    }

    public void setSpecials(List<SpecialModel> specials) {
        this.specials = specials;
    }
}
